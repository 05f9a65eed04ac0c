/*
 * Runs the photo editor screen. It opens one incoming photo, shrinks it to at most 2048 px on the
 * longer side and keeps that copy as a PNG file under Pictures; its URI, imageUri, is the source
 * every effect reloads. Each public show/apply method rebuilds the shared RenderScript allocations
 * or a GPUImage from that file and starts a task or worker thread with a starting value. Most then
 * open a bottom popup of sliders whose listeners rerun the effect, and results land in
 * resultBitmap and imageView. Back presses walk fragmentStack down and undo the overlay of the
 * current mode, and saveToGallery writes the working file out as a numbered JPEG. onDestroy
 * releases bitmaps, allocations, popups and views.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.Float3;
import android.support.v8.renderscript.Matrix3f;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsic3DLUT;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.support.v8.renderscript.ScriptIntrinsicColorMatrix;
import android.support.v8.renderscript.ScriptIntrinsicConvolve3x3;
import android.support.v8.renderscript.ScriptIntrinsicConvolve5x5;
import android.support.v8.renderscript.Type;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sydetor.sparkle.photoeditor.JavaClass.AspectRatioHolder;
import com.sydetor.sparkle.photoeditor.JavaClass.BitmapCopier;
import com.sydetor.sparkle.photoeditor.JavaClass.EraserOverlay;
import com.sydetor.sparkle.photoeditor.JavaClass.FontAdapter;
import com.sydetor.sparkle.photoeditor.JavaClass.GpuAdjustmentFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.MaskFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.MotionView;
import com.sydetor.sparkle.photoeditor.JavaClass.SparkleBrushView;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerContainer;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerControl;
import com.sydetor.sparkle.photoeditor.JavaClass.TouchImageViewEdit;
import com.sydetor.sparkle.photoeditor.JavaClass.entity.TextEntity;
import com.sydetor.sparkle.photoeditor.JavaClass.font.FontLoader;
import com.sydetor.sparkle.photoeditor.JavaClass.model.TextStyle;
import com.sydetor.sparkle.photoeditor.JavaClass.model.TextFont;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.BlendFragment;
import com.sydetor.sparkle.photoeditor.stickers.ToolsFragment;
import com.sydetor.sparkle.photoeditor.stickers.ArtFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.TuneFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.AdjustFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.StyleFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.TextureFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.LutFilterFragment;
import com.sydetor.sparkle.photoeditor.fragments.DistortFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.GpuFilterFragment;
import com.sydetor.sparkle.photoeditor.stickers.TextPanelFragment;
import com.sydetor.sparkle.photoeditor.stickers.TextEditDialogFragment;
import com.sydetor.sparkle.photoeditor.stickers.MainFeaturesFragment;
import com.sydetor.sparkle.photoeditor.stickers.TextChangeListener;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Also implements TextChangeListener through updateTextContent, which writes new text into the
 * selected text entity of motionView.
 */
public class SydetorFeaturesActivity extends AppCompatActivity implements TextChangeListener {
    /**
     * Static, so it is shared by every instance of the activity and outlives it; onBackPressed
     * sets it back to false when it leaves category mode 0.
     */
    public static boolean categoryListVisible = false;
    public static int pendingIndex = -999;
    public static int deviceRotation = 0;
    public static int pendingSelection = -999;

    Intent intent;
    String action;
    String type;
    String goTo;
    String imagePath;
    String imageUriString;
    /**
     * saveBitmapToFile's uriTarget decides which of these three is set: loadInputImage points
     * workingUri and imageUri at the same working copy, and resultUri is only read here by
     * applyOverlayPattern.
     */
    public Uri workingUri;
    public Uri imageUri;
    public Uri resultUri;
    Typeface fontTypeface;
    MainFeaturesFragment mainFragment;
    Fragment currentFragment;
    ArtFilterFragment artFilterFragment;
    TuneFilterFragment tuneFilterFragment;
    AdjustFilterFragment adjustFilterFragment;
    StyleFilterFragment styleFilterFragment;
    TextureFilterFragment textureFilterFragment;
    LutFilterFragment lutFilterFragment;
    DistortFilterFragment distortFilterFragment;
    GpuFilterFragment gpuFilterFragment;
    /**
     * Latest rendered result. Each effect method sets it to null first and then assigns a new
     * bitmap of the source's size, which the tasks and listeners fill.
     */
    public Bitmap resultBitmap;
    /**
     * Which feature is open, 0 to 8; onBackPressed picks the cleanup for leaving the feature from
     * this value.
     */
    public int featureMode;
    SharedPreferences prefs;

    //Advertisement variables
    AdView bannerAd;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    //Dimen variable
    DisplayMetrics displayMetrics;
    int screenHeight;
    /**
     * Derived in onCreate from the screen height: scaledHeight feeds popupOffset, the bottom
     * offset of every slider popup.
     */
    double scaledHeight;
    int popupOffset;
    /**
     * One fourteenth of the screen height; slider popups are one, two, three or four of these
     * tall.
     */
    Double itemHeightValue;
    int itemHeight;

    //Global Variable for crop state
    public boolean cropping;

    // Render Script variable
    RenderScript renderScript;
    /**
     * Shared by every RenderScript effect. Each show or apply call replaces them with allocations
     * for the current image before starting its task, so only the latest effect's buffers are
     * referenced; onDestroy destroys whichever remain.
     */
    Allocation inputAllocation;
    Allocation outputAllocation;
    Allocation tempAllocation;
    Allocation lutAllocation;
    /**
     * One byte per pixel, created only for the Histogram effects.
     */
    Allocation histogramAllocation;

    //Category
    public ListView categoryList;
    public ListView horizontalCategoryList;

    //Popup Window instances
    public PopupWindow discardPopup;
    public PopupWindow seekOnePopup;
    public PopupWindow seekThreePopup;
    public PopupWindow seekTwoPopup;
    public PopupWindow seekThreeMidPopup;
    public PopupWindow seekFourPopup;
    public View discardPopupView;
    public View seekOneView;
    public View seekThreeView;
    public View seekTwoView;
    public View seekThreeMidView;
    public View seekFourView;

    PopupWindow previewPopup;
    View previewView;
    ImageView previewCompareIcon;
    ImageView previewImage;
    ImageView previewCompareImage;

    //Handler variables
    Handler firstHandler;
    Handler secondHandler;
    Runnable firstRunnable;
    Runnable secondRunnable;

    public LinearLayout mainContainer;

    //Noise
    int noiseAmount;
    /**
     * Raw values of the noise sliders, 0..50; noise sets both to 18 when it opens.
     */
    int noiseDensity;

    //Ripple
    int rippleWavelength;
    /**
     * Raw progress values of the four ripple sliders, copied in when ripple opens.
     */
    int rippleX;
    int rippleY;
    int rippleRadius;

    /**
     * Tint colour and opacity of the last showTintPopup; cycleTintMode receives them again as
     * arguments.
     */
    public Float3 tintColor;
    public float opacityValue;
    public String currentEffect;
    /**
     * splitMode is 1 for the left half and 2 for the right, as applySplitEffect reads it;
     * splitAmount is passed on to the SplitEffectTask.
     */
    public int splitMode;
    public int splitAmount;

    //Texts instance
    public MotionView motionView;
    public ImageView addTextView;
    public ImageView overlayView;

    //Gpu Image Filters
    GPUImage gpuImage;
    GPUImageFilter gpuFilter;
    Runnable gpuRunnable;
    Handler gpuHandler;
    // Overlay alpha of the two-input blend (0..255), set by its slider and read on release.
    int overlayAlpha;

    //Sticker Overlay View
    public FrameLayout stickerLayer;
    StickerControl activeSticker;
    public ImageView quoteView;
    int stickerResId;
    StickerContainer stickerContainer;
    EraserOverlay eraserOverlay;
    ImageView refreshShapeView;
    ImageView eraserButton;
    TextView threeDText;
    View eraserSizeBar;

    // Size of the working image at imageUri: the worker threads' buffer size, and the size the
    // sticker, text and sparkle layers are scaled back to on Apply.
    public int imageWidth;
    public int imageHeight;
    /**
     * ARGB ints of workingBitmap, row by row, from BitmapCopier; rgb, ripple, noise and channelMix
     * refill it before starting their worker thread.
     */
    public int[] pixelBuffer;
    /**
     * The worker started by the slider tools; awaitProcessing joins it, and onDestroy and
     * onBackPressed interrupt it.
     */
    public Thread processingThread;

    public TouchImageViewEdit imageView;
    public FrameLayout textLayer;
    SparkleBrushView sparkleView;
    ImageView sparkleButton;
    public RelativeLayout featureLayout;
    ToolsFragment toolFragment;
    public ImageView pixelPickerView;
    /**
     * Last pattern resource passed to applyOverlayPattern.
     */
    int overlayResId;
    public Button cropButton;
    int selectedImageId;
    Uri inputUri;
    /**
     * Index 0 is always mainFragment and the last entry is the fragment on screen; onBackPressed
     * shows the entry below the last one and removes the last.
     */
    public List<Fragment> fragmentStack;
    public ImageView upperBackground;
    public ImageView compareView;
    public ImageView backIcon;
    public ImageView compareIcon;
    public ImageButton applyButton;
    public ImageButton saveButton;
    public ImageButton nextButton;
    public LinearLayout backButton;
    public ImageView loaderBackground;
    public RippleView resetRipple;
    public RippleView saveRipple;
    public RippleView applyRipple;
    public RippleView nextRipple;
    public ImageButton undoButton;
    TextView processingText;
    public CropImageView cropView;
    public ImageView rotateColorIcon;
    public ImageView horizontalSplitIcon;
    public AVLoadingIndicatorView loader;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    private final String prefsName = "preferences_insta";
    private final int prefsMode = MODE_WORLD_READABLE;
    boolean reservedD = true;
    boolean reservedE = true;
    boolean reservedF = true;
    boolean reservedG = true;
    public boolean quoteActive = false;

    /**
     * One field per task kind, so a new run of the same kind can cancel the one it replaces.
     */
    BlurPreviewTask blurPreviewTask = null;
    GlowBlendTask glowBlendTask = null;
    GlowTask glowTask = null;
    ArtEffectTask artTask = null;
    OpacityTask opacityTask = null;
    FeaturesEffectTask tuneTask = null;
    StyleTask styleTask = null;
    SplitEffectTask splitTask = null;
    FeatureParamTask adjustTask = null;
    TintTask tintTask = null;
    SquareThumbnailTask previewTask = null;

    public boolean pendingDraw = false;
    public int eraserSizeValue = 0;
    public int tintSizeValue = 0;
    /**
     * Levels of the channel mix sliders, 0..255; channelMix sets them to its start values before
     * the worker runs.
     */
    int channelRed = 0;
    int channelGreen = 0;
    int channelBlue = 0;

    //Working Bitmap declaration
    public Bitmap workingBitmap = null;

    //Fisheye
    int fisheyeX = 0;
    /**
     * Start values of the fisheye sliders, each 0..100.
     */
    int fisheyeY = 0;
    int fisheyeRadius = 0;
    /**
     * Red, green and blue offsets of the balance tool, read from the centre of its 0..200 bars.
     */
    int balanceRed = 0;
    int balanceGreen = 0;
    int balanceBlue = 0;

    //Swirl
    int swirlX = 0;
    /**
     * Start values of the swirl sliders, each 0..100.
     */
    int swirlY = 0;
    int swirlRadius = 0;
    int swirlAngle = 0;

    /**
     * Current tint mode, 1..4; cycleTintMode steps it round and showTintPopup sets it directly.
     */
    public int tintMode = 2;
    /**
     * Layer flags; onBackPressed resets each one when it leaves the mode that set it.
     */
    public boolean textEditing = false;
    public boolean patternActive = false;
    public boolean pixelClicked = false;
    /**
     * Read from the delete_tag extra when the photo comes from the library.
     */
    boolean deleteOnSave = false;
    /**
     * True only for library pictures: Back then finishes the activity instead of asking to exit.
     */
    boolean fromLibrary = false;
    public boolean overlayHidden = false;
    public float defaultScale = 1.35F;

    /**
     * A fresh accelerometer listener is registered on every resume and unregistered in onPause, so
     * the sensor only reports while the screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // sensorManager and sensorListener are set by then, since onResume always runs before
        // onPause.
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features);

        //Advertisement declaration
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);

        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        // On a 1920 px screen, 10.4 * 1920 / 100 = 199 px becomes popupOffset and 1920 / 14 = 137
        // px (integer division) becomes itemHeight.
        scaledHeight = 10.4 * screenHeight;
        popupOffset = (int) (scaledHeight / 100.0);
        itemHeightValue = new Double(screenHeight / 14);
        itemHeight = itemHeightValue.intValue();

        // Filled with mainFragment at index 0 below; onBackPressed treats a size of 1 as being at
        // the top menu.
        fragmentStack = new ArrayList<>();

        //Getting the typeface instance
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/oswald_light.ttf");

        //Getting the SharedPreference instance
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        //ID declaration
        mainContainer = (LinearLayout) findViewById(R.id.feature_main_container);
        imageView = (TouchImageViewEdit) findViewById(R.id.feature_view);
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        compareView = (ImageView) findViewById(R.id.compare_view);
        upperBackground = (ImageView) findViewById(R.id.upper_bg);
        loaderBackground = (ImageView) findViewById(R.id.transparentBackgroundLoader);
        backIcon = (ImageView) findViewById(R.id.back_iv);
        compareIcon = (ImageView) findViewById(R.id.compare_iv);
        rotateColorIcon = (ImageView) findViewById(R.id.rotate_color_iv);
        horizontalSplitIcon = (ImageView) findViewById(R.id.horizontal_split_iv);
        overlayView = (ImageView) findViewById(R.id.overlay_view);
        motionView = (MotionView) findViewById(R.id.textlay);
        addTextView = (ImageView) findViewById(R.id.add_text_view);
        textLayer = (FrameLayout) findViewById(R.id.main_text_lay);
        sparkleButton = (ImageView) findViewById(R.id.draw_sparkle);
        pixelPickerView = (ImageView) findViewById(R.id.pixel_color_picker_iv);
        cropButton = (Button) findViewById(R.id.crop_btn);
        featureLayout = (RelativeLayout) findViewById(R.id.fragmentFeatureContainer);
        backButton = (LinearLayout) findViewById(R.id.back_btn);
        quoteView = (ImageView) findViewById(R.id.quote_view);
        stickerLayer = (FrameLayout) findViewById(R.id.stickerLay);
        resetRipple = (RippleView) findViewById(R.id.reset_ripple_view);
        undoButton = (ImageButton) findViewById(R.id.undo_btn);
        applyButton = (ImageButton) findViewById(R.id.apply_btn);
        applyRipple = (RippleView) findViewById(R.id.apply_ripple_view);
        nextButton = (ImageButton) findViewById(R.id.next_btn);
        nextRipple = (RippleView) findViewById(R.id.next_ripple_view);
        saveButton = (ImageButton) findViewById(R.id.save_btn);
        saveRipple = (RippleView) findViewById(R.id.save_ripple_view);
        loader = (AVLoadingIndicatorView) findViewById(R.id.loader);
        processingText = (TextView) findViewById(R.id.processing_tv);
        processingText.setTypeface(fontTypeface);
        categoryList = (ListView) findViewById(R.id.category_list);
        horizontalCategoryList = (ListView) findViewById(R.id.category_horizontal_list);
        refreshShapeView = (ImageView) findViewById(R.id.refresh_shape);
        eraserButton = (ImageView) findViewById(R.id.eraser);
        threeDText = (TextView) findViewById(R.id.three_d_text);

        //Eraser SeekBar Initiation
        eraserSizeBar = findViewById(R.id.eraserSize);
        // Hidden until a sticker or sparkle tool opens; both tools reuse its seek bar, and
        // hideStickerTool and hideSparkleTool hide it again.
        eraserSizeBar.setVisibility(View.INVISIBLE);

        //Initiation of PopUp Window view
        discardPopupView = getLayoutInflater().inflate(R.layout.discard_popup_view, null);
        discardPopup = new PopupWindow(discardPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        discardPopup.setAnimationStyle(R.style.Animation);
        bannerAd = (AdView) discardPopupView.findViewById(R.id.banner_wrapper);
        AdRequest bannerRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").
                addTestDevice(getResources().getString(R.string.deviceid)).build();
        bannerAd.loadAd(bannerRequest);

        //Get the actions type and MIME type from incoming intent
        intent = getIntent();
        action = intent.getAction();
        // Action and MIME type decide the source below; both null means a start from inside the
        // app.
        type = intent.getType();
        // GoTo is read again in onNewIntent, where Gallery opens the picker.
        goTo = intent.getStringExtra("GoTo");

        // hiding the upper image view
        upperBackground.setVisibility(View.INVISIBLE);

        // With no action or type, the static SydetorDashboardActivity.spinCount tells which extra
        // carries the photo.
        if (action == null && type == null) {

            // Case 0 receives a bare file path, so the file scheme is added before parsing.
            if (SydetorDashboardActivity.spinCount == 0) {
                fromLibrary = false;
                imagePath = getIntent().getExtras().getString("selected_image_location");
                imageUriString = "file://" + imagePath;
                inputUri = Uri.parse(imageUriString);
                Log.e("_!customgallery", " uri after passing = " + inputUri);
                try {
                    loadInputImage(inputUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (SydetorDashboardActivity.spinCount == 1) {
                // Case 1 receives a full URI string; spinCount goes back to 0 so a later launch
                // does not take this route again.
                fromLibrary = false;
                imagePath = getIntent().getExtras().getString("picture saved loacation");
                inputUri = Uri.parse(imagePath);
                try {
                    loadInputImage(inputUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                SydetorDashboardActivity.spinCount = 0;

            } else if (SydetorDashboardActivity.spinCount == 2) {
                // Case 2 opens a library picture: fromLibrary changes what Back does, the delete
                // flag and image id are kept, and the save button shows a done icon.
                fromLibrary = true;
                imagePath = getIntent().getExtras().getString("picture");
                selectedImageId = getIntent().getIntExtra("selected_img_id", 0);
                deleteOnSave = getIntent().getBooleanExtra("delete_tag", false);
                inputUri = Uri.parse(imagePath);
                try {
                    loadInputImage(inputUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                saveButton.setImageResource(R.drawable.done_svg);
                SydetorDashboardActivity.spinCount = 0;
            }

        } else {

            //Handling the image coming from other sources
            if (Intent.ACTION_SEND.equals(action) && type != null) {

                fromLibrary = false;
                if (type.startsWith("image/")) {
                    // EXTRA_STREAM carries the shared image's URI.
                    inputUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    try {
                        loadInputImage(inputUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else if (Intent.ACTION_EDIT.equals(action) && type != null) {
                fromLibrary = false;
                if (type.startsWith("image/")) {
                    // An edit request carries the image URI as its data.
                    inputUri = intent.getData();
                    try {
                        loadInputImage(inputUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        mainFragment = new MainFeaturesFragment();

        // imageUri is set only when loadInputImage wrote its working copy, so the menu fragment
        // appears only once a photo is loaded.
        if (imageUri != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragmentFeatureContainer, mainFragment);
            fragmentTransaction.commit();
        } else if ("Gallery".equals(goTo)) {
            // The home-screen shortcut brings no photo: the chooser asks for one, and the menu
            // comes with it (onActivityResult).
            onNewIntent(intent);
        }

        // Added whether or not it was shown, so fragmentStack always starts with the menu at index
        // 0.
        fragmentStack.add(0, mainFragment);

        //Initialization the handler instances
        secondHandler = new Handler();
        secondRunnable = new CropCompleteRunnable(this);
        firstHandler = new Handler();
        firstRunnable = new ResultViewUpdater(this);

        //Listeners
        horizontalCategoryList.setOnItemClickListener(new CategoryItemClickListener(this));

        rotateColorIcon.setOnClickListener(new PresetApplyClickListener(this));

        categoryList.setOnItemClickListener(new VerticalCategoryClickListener(this));

        imageView.setOnClickListener(new PreviewClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));

        compareIcon.setOnTouchListener(new CompareTouchListener(this));

        cropButton.setOnClickListener(new CropClickListener(this));

        applyRipple.setOnRippleCompleteListener(new EffectRippleListener(this));

        resetRipple.setOnRippleCompleteListener(new ResetChangesListener(this));

        saveRipple.setOnRippleCompleteListener(new SaveClickListener(this));

        horizontalSplitIcon.setOnClickListener(new ToggleClickListener(this));

        pixelPickerView.setOnClickListener(new ColorPickerOpenListener(this));

    }

    /**
     * Returns a new bitmap the size of src with the logo in the bottom right corner; src itself is
     * not changed. The logo's width is a sixth of the height for landscape images and an eighth of
     * the width otherwise, so 2048 x 1536 gets a 256 px logo and 1536 x 2048 a 192 px one.
     */
    public Bitmap addWatermark(Bitmap src) {

        int w, h;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.logo_watermark_new);

        int width = src.getWidth();
        int height = src.getHeight();

        if (width > height) {
            watermark = scaleBitmap(watermark, height / 6);
        } else {
            watermark = scaleBitmap(watermark, width / 8);
        }

        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        // DENSITY_NONE keeps drawing onto this bitmap and drawing it later free of screen-density
        // scaling, so every size stays in plain pixels.
        result.setDensity(Bitmap.DENSITY_NONE);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, paint);

        // Margins of 16 dp from the right edge and 12 dp from the bottom, converted for the
        // current screen.
        w = canvas.getWidth() - watermark.getWidth() - dpToPx(16);
        h = canvas.getHeight() - watermark.getHeight() - dpToPx(12);

        canvas.drawBitmap(watermark, w, h, paint);

        return result;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5 dp at density 1.5 is 7.5,
     * plus 0.5 gives 8; 16 dp at 3.0 gives 48.
     */
    public int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int) (density * dp + 0.5);
    }

    /**
     * Scales to wantedWidth and keeps the aspect ratio: a 600 x 200 logo asked for 256 px becomes
     * 256 x 85, since 256 / 3.0 is truncated.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth) {
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        int width;
        int height;
        if (aspectRatio > 0) {
            width = wantedWidth;
            height = (int) (wantedWidth / aspectRatio);
        } else {
            height = wantedWidth;
            width = (int) (aspectRatio * wantedWidth);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Exports the working image at imageUri as a JPEG in Pictures/Photo Sparkle Editor and returns
     * its file URI, or null when writing fails. The watermark is added unless pref_watermark is
     * false; it defaults to true.
     */
    final Uri saveToGallery() {
        Boolean watermarkVisibility = false;
        Bitmap modifiedBitmap;
        try {
            modifiedBitmap = MediaStore.Images.Media
                    .getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            modifiedBitmap = null;
        }
        watermarkVisibility = prefs.getBoolean("pref_watermark", true);
        if (watermarkVisibility) {
            modifiedBitmap = addWatermark(modifiedBitmap);
        }
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();

        FileOutputStream fOut;
        // The folder is created on first use, so listFiles below returns an empty array rather
        // than null.
        File file = new File(path + "/Photo Sparkle Editor");
        String folderPath = Environment.getExternalStorageDirectory() + "/Pictures/Photo Sparkle Editor";
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] fileList = file.listFiles();
        Uri finalUri;
        // An empty folder takes SXSQ_1.jpg at once; otherwise the newest file's name is checked
        // first.
        if (fileList != null && fileList.length > 0) {
            String name = findNewestFile(folderPath).getName();

            if (name.substring(0, 3).equals("SXSQ")) {
                int num = Integer.parseInt(name.replaceAll("[^0-9]", "")) + 1;
                File target = new File(file, "SXSQ_" + num + ".jpg");
                if (target.exists()) {
                    num++;
                    File nextTarget = new File(file, "SXSQ_" + num + ".jpg");
                    try {
                        fOut = new FileOutputStream(nextTarget);
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        modifiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                        fOut.write(byteStream.toByteArray());
                        fOut.flush();
                        fOut.close();
                        finalUri = Uri.fromFile(nextTarget);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finalUri = null;
                    }
                    MediaScannerConnection.scanFile(this, new String[]{nextTarget.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String scannedPath, Uri scannedUri) {
                                }
                            });

                } else {
                    try {
                        fOut = new FileOutputStream(target);
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        modifiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                        fOut.write(byteStream.toByteArray());
                        fOut.flush();
                        fOut.close();
                        finalUri = Uri.fromFile(target);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finalUri = null;
                    }
                    MediaScannerConnection.scanFile(this, new String[]{target.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String scannedPath, Uri scannedUri) {
                                }
                            });
                }

            } else {
                // Counts up from SXSQ_1.jpg to the first number not on disk: with SXSQ_1 and
                // SXSQ_2 present, the image becomes SXSQ_3.jpg. A number freed by a deleted file
                // is taken again.
                File target = new File(file, "SXSQ_" + 1 + ".jpg");
                int index = 1;
                while (target.exists()) {
                    index++;
                    target = new File(file, "SXSQ_" + index + ".jpg");
                }
                // The JPEG is compressed at quality 100 into memory first and then written in one
                // call.
                try {
                    fOut = new FileOutputStream(target);
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    modifiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                    fOut.write(byteStream.toByteArray());
                    fOut.flush();
                    fOut.close();
                    finalUri = Uri.fromFile(target);
                } catch (Exception e) {
                    e.printStackTrace();
                    finalUri = null;
                }
                // The media scanner is told about the new file so gallery apps list it; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(this, new String[]{target.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String scannedPath, Uri scannedUri) {
                            }
                        });
            }
        } else {
            File target = new File(file, "SXSQ_1.jpg");
            try {
                fOut = new FileOutputStream(target);
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                modifiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                fOut.write(byteStream.toByteArray());
                fOut.flush();
                fOut.close();
                finalUri = Uri.fromFile(target);
            } catch (Exception e) {
                e.printStackTrace();
                finalUri = null;
            }
            MediaScannerConnection.scanFile(this, new String[]{target.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String scannedPath, Uri scannedUri) {
                        }
                    });
        }
        return finalUri;
    }

    /**
     * Returns the entry with the latest lastModified among those FileOnlyFilter accepts, or null
     * when none passes. On equal times the first one listed wins, because the test is strictly
     * greater. listFiles gives null for a missing folder, and saveToGallery prevents that by
     * creating the folder first.
     */
    public File findNewestFile(String dir) {
        File[] files = new File(dir).listFiles(new FileOnlyFilter(this));
        long lastMod = Long.MIN_VALUE;
        File choice = null;
        for (File file : files) {
            if (file.lastModified() > lastMod) {
                choice = file;
                lastMod = file.lastModified();
            }
        }
        return choice;
    }

    /**
     * Prepares the copy every effect reads. The photo is decoded in full and shrunk by a
     * RenderScript resize kernel if a side exceeds 2048 px. It is written as working_temp through
     * saveBitmapToFile with target 1, which sets workingUri and imageUri, and then shown. Both
     * bitmaps are recycled once the PNG is written, so only the file remains.
     */
    private void loadInputImage(Uri inputUri) throws IOException {
        int output_height = 0;
        // Starts at 2048 because that is the width of every landscape result; only the height is
        // then derived.
        int output_width = 2048;

        //loading the image bitmap
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), inputUri);
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        float aspectRatio = (float) imageWidth / imageHeight;
        Bitmap outputBitmap;
        // Images within 2048 px on both sides keep their full size and skip RenderScript.
        if (imageHeight <= 2048 && imageWidth <= 2048) {
            outputBitmap = bitmap;
        } else {

            //Create Renderscript instance
            RenderScript rs = RenderScript.create(this);
            ResizeScript script = new ResizeScript(rs);

            Allocation tempAllocationIn = Allocation.createFromBitmap(rs, bitmap);

            // Limit the longer side to 2048 pixels
            if (imageWidth > 2048 && imageHeight > 2048) {
                if (imageWidth > imageHeight) {
                    output_height = (int) (2048 / aspectRatio);
                } else if (imageHeight > imageWidth) {
                    output_width = (int) (2048 * aspectRatio);
                    output_height = 2048;
                } else if (imageHeight == imageWidth) {
                    output_height = 2048;
                } else {
                    output_width = 0;
                }
            } else if (imageWidth > 2048) {
                output_height = (int) (2048 / aspectRatio);
            } else if (imageHeight > 2048) {
                output_width = (int) (2048 * aspectRatio);
                output_height = 2048;
            } else {
                output_width = 0;
            }
            outputBitmap = Bitmap.createBitmap(output_width, output_height,
                    Bitmap.Config.ARGB_8888);

            //Set Input Image Dimension
            script.setDimensions(imageWidth, imageHeight, output_width, output_height);

            Type.Builder outputBuilder = new Type.Builder(rs, Element.RGBA_8888(rs));

            outputBuilder.setX(output_width);
            outputBuilder.setY(output_height);

            Allocation tempAllocationOut = Allocation.createTyped(rs, outputBuilder.create());

            script.setInput(tempAllocationIn);
            // Runs the kernel over every cell of the output allocation, which has the target size,
            // then copies the pixels into outputBitmap.
            script.forEachResize(tempAllocationOut);

            tempAllocationOut.copyTo(outputBitmap);
        }
        Log.e("_!FeatureActivity", "output_width = " + outputBitmap.getWidth());
        Log.e("_!FeatureActivity", "output_height = " + outputBitmap.getHeight());
        saveBitmapToFile("Photo Sparkle Editor", "working_temp", outputBitmap, 1);
        //releasing bitmap instances
        outputBitmap.recycle();
        bitmap.recycle();

        // The tag starts as original; onBackPressed shows reset and save again only when it reads
        // effect.
        imageView.setTag("original");
        imageView.setImageURI(imageUri);

    }

    /**
     * Writes bitmap as PNG to Pictures/<folderName>/<fileName> and overwrites any existing file.
     * uriTarget picks which URI field points at the file: 1 sets workingUri and imageUri, 3 sets
     * imageUri, 4 sets resultUri, and any other value only writes the file.
     */
    public void saveBitmapToFile(String folderName, String fileName, Bitmap bitmap, int uriTarget) {
        // Only the Photo Sparkle Editor folder is created here; the target lies under folderName,
        // which must exist for the write to succeed.
        File externalStorage = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        String path = externalStorage.toString();
        File file = new File(path + "/Photo Sparkle Editor");
        if (!file.exists()) {
            file.mkdirs();
        }

        File target = new File(externalStorage, folderName + "/" + fileName);
        // The URI field is assigned before the write, so it names the file even when the write
        // below fails; that failure is swallowed.
        if (uriTarget == 1) {
            workingUri = Uri.fromFile(target);
            imageUri = workingUri;
        } else if (uriTarget == 3) {
            imageUri = Uri.fromFile(target);
        } else if (uriTarget == 4) {
            resultUri = Uri.fromFile(target);
        }

        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 80 is ignored; the bytes are built in memory and
            // written in one call.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteStream);
            byte[] fosAsByteArray = byteStream.toByteArray();
            FileOutputStream fOut = new FileOutputStream(target);
            fOut.write(fosAsByteArray);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
        }
    }

    /**
     * Maps 0..100 to 1..25, the radius range ScriptIntrinsicBlur accepts: 33 gives 24 * 0.33 + 1 =
     * 8.92, and 80 gives 20.2.
     */
    final float toRadius(int amount) {
        return (float) (24.0 * (amount / 100.0) + 1.0);
    }

    /**
     * Maps 0..100 linearly to 0.01..1.0, so 100 gives full strength and 0 still gives 0.01.
     */
    final float toAlphaValue(int progress) {
        float strengthStart = 0.01f;
        float strengthEnd = 1.0f;
        return (float) ((strengthEnd - strengthStart) * (progress / 100.0) + strengthStart);
    }

    /**
     * Maps 0..100 to 0.01..0.9: the opacity popup's start of 20 gives 0.01 + 0.89 * 0.2 = 0.188.
     */
    final float toStrength(int progress) {
        float strengthStart = 0.01f;
        float strengthEnd = 0.9f;
        return (float) ((strengthEnd - strengthStart) * (progress / 100.0) + strengthStart);
    }

    /**
     * Maps 0..100 to 0..2: the emboss start of 8 gives 0.16.
     */
    final float toScale(int progress) {
        float strengthStart = 0.0f;
        float strengthEnd = 2.0f;
        return (float) ((strengthEnd - strengthStart) * (progress / 100.0) + strengthStart);
    }

    /**
     * Maps 0..100 to -π..π radians, so 50 gives 0 and leaves hues unchanged, while 75 gives π/2.
     */
    final float toAngle(int progress) {
        float strengthStart = -1.0f * (float) Math.PI;
        float strengthEnd = 1.0f * (float) Math.PI;
        return (float) ((strengthEnd - strengthStart) * (progress / 100.0) + strengthStart);
    }

    /**
     * Linear map from domainStart..domainEnd onto outputMin..outputMax, with each end value passed
     * before its start value. The contrast popup passes (50, 100, 0, 0.25, -0.25): 50 * 0.5 / 100
     * - 0.25 = 0. Equal domain ends divide a float by zero and give an infinite or NaN result.
     */
    final float mapRange(int amount, int domainEnd, int domainStart, float outputMax, float outputMin) {
        return (amount - domainStart) * (outputMax - outputMin) / (domainEnd - domainStart) + outputMin;
    }

    /**
     * Same mapping as toScale, 0..100 onto 0..2; the saturation start of 50 gives 1.0.
     */
    final float toFactor(int progress) {
        float strengthStart = 0.0f;
        float strengthEnd = 2.0f;
        return (float) ((strengthEnd - strengthStart) * (progress / 100.0) + strengthStart);
    }

    /**
     * Sets up the opacity effect with a resource image. The working image and the resource become
     * allocations and a result bitmap of the working image's size is made. An OpacityTask then
     * starts with the popup's start value, and a one-slider popup is shown whose listener reruns
     * it.
     */
    public void showOpacityPopup(int drawable, View view) {
        resultBitmap = null;
        // One RenderScript context is created lazily and reused by every effect until onDestroy
        // destroys it.
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        //Bitmap instance
        Bitmap inputBitmap;
        try {
            //Getting the bitmap
            inputBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            inputBitmap = sourceDrawable.getBitmap();
        }

        Bitmap lutBitmap = loadResourceBitmap(drawable);

        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        //Creating the result bitmap and allocation
        resultBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        // outputAllocation is built on resultBitmap, which has the input's size and config, so the
        // task's result can be copied straight into it.
        outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        // MIPMAP_NONE with USAGE_SCRIPT gives a plain allocation of the resource image that
        // scripts can read.
        lutAllocation = Allocation.createFromBitmap(renderScript, lutBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(seekOneView, ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight);
        seekOnePopup.setAnimationStyle(R.style.Animation);

        SeekBar progressBar = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressView = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView labelView = (TextView) seekOneView.findViewById(R.id.tv_name);

        labelView.setTypeface(fontTypeface);
        progressView.setTypeface(fontTypeface);

        progressBar.setMax(100);

        labelView.setText("Opacity");
        progressBar.setProgress(20);
        float value = toStrength(20);
        progressView.setText("20");

        // An earlier opacity task is cancelled, so the field only tracks the newest one.
        if (opacityTask != null) {
            opacityTask.cancel(false);
        }
        opacityTask = new OpacityTask(this);
        opacityTask.execute(value);

        progressBar.setOnSeekBarChangeListener(new OpacitySliderListener(this, progressView));

        // this positions the popup window
        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        // Keeps the popup above the navigation bar: a nonzero bar height loses 10 px and is added
        // to popupOffset, less another 5. With popupOffset 199 and a 144 px bar the offset is 199
        // + 134 - 5 = 328.
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekOnePopup.showAsDropDown(view);

    }

    /**
     * Decodes a drawable resource as ARGB_8888, so each pixel has the four 8-bit channels of a
     * U8_4 allocation.
     */
    private Bitmap loadResourceBitmap(int drawable) {
        BitmapFactory.Options lutOptions = new BitmapFactory.Options();
        lutOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(getResources(), drawable, lutOptions);
    }

    /**
     * Runs one art effect by name on the working image. After the allocations are rebuilt, the
     * name picks the ArtEffectTask code: Histogram 1, Illusion 3, Mirror 4, Reflection 5, 3d-gloss
     * 6, Wavy 7, Ripple 8, Mosaic 10, Convole 11, Block_print 12, Glass 14, Oil_paint 15, Darken
     * 16, Feather 17, Color_fit 18. A name not in this list leaves fresh allocations and starts
     * nothing.
     */
    public void applyEffectByName(View view, String effectName) {
        resultBitmap = null;
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        //Bitmap instance
        Bitmap inputBitmap;
        try {
            //Getting the bitmap
            inputBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();

            //Getting the bitmap
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            inputBitmap = sourceDrawable.getBitmap();
        }

        //Creating the allocations
        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        //Creating the result bitmap and allocation
        resultBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        if (effectName.equals("Illusion")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(3);
        } else if (effectName.equals("Mirror")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(4);
        } else if (effectName.equals("Reflection")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(5);
        } else if (effectName.equals("3d-gloss")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(6);
        } else if (effectName.equals("Mosaic")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(10);
        } else if (effectName.equals("Wavy")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(7);
        } else if (effectName.equals("Ripple")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(8);
        } else if (effectName.equals("Darken")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(16);
        } else if (effectName.equals("Feather")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(17);
        } else if (effectName.equals("Convole")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(11);
        } else if (effectName.equals("Histogram")) {
            // Histogram needs one byte per pixel: a 2048 x 1536 image takes 3,145,728 bytes.
            histogramAllocation = Allocation.createSized(renderScript, Element.U8(renderScript), inputBitmap.getHeight() * inputBitmap.getWidth());
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(1);
        } else if (effectName.equals("Color_fit")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(18);
        } else if (effectName.equals("Block_print")) {
            // Block_print gets a scratch allocation of the result's size besides input and output.
            tempAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(12);
        } else if (effectName.equals("Glass")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(14);
        } else if (effectName.equals("Oil_paint")) {
            if (artTask != null) {
                artTask.cancel(false);
            }
            artTask = new ArtEffectTask(this);
            artTask.execute(15);
        }

    }

    /**
     * Prepares the allocations as applyEffectByName does, then starts a FeaturesEffectTask:
     * Auto_tune 1, Exposure 9, Invert 16 and Outline 18. Other names start nothing.
     */
    public void applyTuneByName(View view, String effectName) {
        resultBitmap = null;
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        //Bitmap instance
        Bitmap inputBitmap;
        try {
            //Getting the bitmap
            inputBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();

            //Getting the bitmap
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            inputBitmap = sourceDrawable.getBitmap();
        }

        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        //Creating the result bitmap and allocation
        resultBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        if (effectName.equals("Auto_tune")) {
            if (tuneTask != null) {
                tuneTask.cancel(false);
            }
            tuneTask = new FeaturesEffectTask(this);
            tuneTask.execute(1);
        } else if (effectName.equals("Exposure")) {
            if (tuneTask != null) {
                tuneTask.cancel(false);
            }
            tuneTask = new FeaturesEffectTask(this);
            tuneTask.execute(9);
        } else if (effectName.equals("Invert")) {
            if (tuneTask != null) {
                tuneTask.cancel(false);
            }
            tuneTask = new FeaturesEffectTask(this);
            tuneTask.execute(16);
        } else if (effectName.equals("Outline")) {
            if (tuneTask != null) {
                tuneTask.cancel(false);
            }
            tuneTask = new FeaturesEffectTask(this);
            tuneTask.execute(18);
        }

    }

    /**
     * Steps the tint mode round 1 → 2 → 3 → 4 → 1 and starts a TintTask for the new mode with the
     * given opacity and colour, cancelling the previous one. A tintMode outside 1..4 does nothing.
     */
    public void cycleTintMode(Float3 float3Color, float opacityValue) {

        if (tintMode == 1) {
            if (tintTask != null) {
                tintTask.cancel(false);
            }
            tintTask = new TintTask(this, opacityValue, float3Color);
            tintTask.execute(2);
            tintMode = 2;
        } else if (tintMode == 2) {
            if (tintTask != null) {
                tintTask.cancel(false);
            }
            tintTask = new TintTask(this, opacityValue, float3Color);
            tintTask.execute(3);
            tintMode = 3;
        } else if (tintMode == 3) {
            if (tintTask != null) {
                tintTask.cancel(false);
            }
            tintTask = new TintTask(this, opacityValue, float3Color);
            tintTask.execute(4);
            tintMode = 4;
        } else if (tintMode == 4) {
            if (tintTask != null) {
                tintTask.cancel(false);
            }
            tintTask = new TintTask(this, opacityValue, float3Color);
            tintTask.execute(1);
            tintMode = 1;
        }
    }

    /**
     * Stores mode and colour for later cycling, rebuilds the allocations and starts a TintTask at
     * full opacity.
     */
    public void showTintPopup(View view, int mode, Float3 color) {
        resultBitmap = null;
        tintMode = mode;
        tintColor = color;
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        Bitmap inputBitmap;
        try {
            //Getting the bitmap
            inputBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();

            //Getting the bitmap
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            inputBitmap = sourceDrawable.getBitmap();
        }

        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        //Creating the result bitmap and allocation
        resultBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(seekOneView, ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight);
        seekOnePopup.setAnimationStyle(R.style.Animation);

        SeekBar progressBar = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressView = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView labelView = (TextView) seekOneView.findViewById(R.id.tv_name);

        labelView.setTypeface(fontTypeface);
        progressView.setTypeface(fontTypeface);

        progressBar.setMax(100);

        labelView.setText("Opacity");
        progressBar.setProgress(100);
        // toAlphaValue(100) is 1.0; opacityValue keeps it so the current opacity is at hand when
        // the mode is cycled.
        float value = opacityValue = toAlphaValue(100);
        progressView.setText("100");

        if (tintTask != null) {
            tintTask.cancel(false);
        }
        tintTask = new TintTask(this, value, color);
        tintTask.execute(mode);

        // The listener also receives the colour, so every opacity change reruns the same tint.
        progressBar.setOnSeekBarChangeListener(new TintSliderListener(this, progressView, color));

        // this positions the popup window
        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekOnePopup.showAsDropDown(view);

    }

    /**
     * Opens one slider for a basic adjustment and starts a FeatureParamTask with its start value:
     * Brightness code 2 (0..255, starting at 10), Contrast code 3, Hue code 7 and Saturation code
     * 8. Any other name opens the slider with no task and the bar's default range.
     */
    public void showAdjustPopup(View view, String effectName) {
        resultBitmap = null;
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        //Bitmap instance
        Bitmap inputBitmap;
        try {
            //Getting the bitmap
            inputBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();

            //Getting the bitmap
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            inputBitmap = sourceDrawable.getBitmap();
        }

        //Creating the Allocations
        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        //Creating the result resultBitmap and allocation
        resultBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(seekOneView, ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight);
        seekOnePopup.setAnimationStyle(R.style.Animation);

        SeekBar progressBar = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressView = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView labelView = (TextView) seekOneView.findViewById(R.id.tv_name);

        labelView.setTypeface(fontTypeface);
        progressView.setTypeface(fontTypeface);
        if (effectName.equals("Brightness")) {
            progressBar.setMax(255);

            labelView.setText("Brightness");
            progressBar.setProgress(10);
            progressView.setText("10");

            if (adjustTask != null) {
                adjustTask.cancel(false);
            }
            adjustTask = new FeatureParamTask(this, 10);
            adjustTask.execute(2);
        } else if (effectName.equals("Contrast")) {
            progressBar.setMax(100);

            labelView.setText("Contrast");
            progressBar.setProgress(50);
            progressView.setText("50");

            // 50 gives 0, the neutral contrast; progress 100 would give 0.25 and 0 would give
            // -0.25.
            float contrast = mapRange(50, 100, 0, 0.25f, -0.25f);

            if (adjustTask != null) {
                adjustTask.cancel(false);
            }
            adjustTask = new FeatureParamTask(this, contrast);
            adjustTask.execute(3);
        } else if (effectName.equals("Hue")) {
            progressBar.setMax(100);

            labelView.setText("Hue");
            progressBar.setProgress(50);
            progressView.setText("50");
            // toAngle(50) is 0 radians, so the first run keeps hues as they are.
            float angleValue = toAngle(50);

            if (adjustTask != null) {
                adjustTask.cancel(false);
            }
            adjustTask = new FeatureParamTask(this, angleValue);
            adjustTask.execute(7);
        } else if (effectName.equals("Saturation")) {
            progressBar.setMax(100);

            labelView.setText("Saturation");
            progressBar.setProgress(50);
            progressView.setText("50");
            // toFactor(50) is 1.0, so saturation starts unchanged.
            float factor = toFactor(50);

            if (adjustTask != null) {
                adjustTask.cancel(false);
            }
            adjustTask = new FeatureParamTask(this, factor);
            adjustTask.execute(8);
        }

        // The listener receives the effect name, so it converts later progress values with the
        // same rule as above.
        progressBar.setOnSeekBarChangeListener(new AdjustmentSliderListener(this, progressView, effectName));

        // this positions the popup window
        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekOnePopup.showAsDropDown(view);

    }

    /**
     * Wraps an ARGB int array, one int per pixel row by row, into a new bitmap and shows it; the
     * array needs at least imageWidth * imageHeight values. setWillNotDraw(false) lets the view
     * draw, and postInvalidate may be called from any thread.
     */
    protected Bitmap setPixelsAsImage(int[] pixels, int imageWidth, int imageHeight) {
        imageView.setWillNotDraw(false);
        Bitmap processedBitmap = Bitmap.createBitmap(pixels, imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        imageView.setImageBitmap(processedBitmap);
        imageView.postInvalidate();
        return processedBitmap;
    }

    /**
     * Opens the red, green and blue balance sliders. The working image is read once into
     * pixelBuffer and FilterThread starts on it at once, with the loader shown over the image.
     */
    public void rgb(View view) {
        workingBitmap = null;
        imageView.setImageURI(imageUri);

        seekThreeMidView = getLayoutInflater().inflate(R.layout.seek_three_mid_popup, null);

        seekThreeMidPopup = new PopupWindow(seekThreeMidView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 3);
        seekThreeMidPopup.setAnimationStyle(R.style.Animation);

        SeekBar seekThreeMidOne = (SeekBar) seekThreeMidView.findViewById(R.id.seek_bar_name1);
        SeekBar seekThreeMidTwo = (SeekBar) seekThreeMidView.findViewById(R.id.seek_bar_name2);
        SeekBar seekThreeMidThree = (SeekBar) seekThreeMidView.findViewById(R.id.seek_bar_name3);
        TextView progressOne = (TextView) seekThreeMidView.findViewById(R.id.prgval_view1);
        TextView progressTwo = (TextView) seekThreeMidView.findViewById(R.id.prgval_view2);
        TextView progressThree = (TextView) seekThreeMidView.findViewById(R.id.prgval_view3);
        TextView labelOne = (TextView) seekThreeMidView.findViewById(R.id.tv_name1);
        TextView labelTwo = (TextView) seekThreeMidView.findViewById(R.id.tv_name2);
        TextView labelThree = (TextView) seekThreeMidView.findViewById(R.id.tv_name3);

        labelOne.setText("Red");
        labelTwo.setText("Green");
        labelThree.setText("Blue");

        labelOne.setTypeface(fontTypeface);
        labelTwo.setTypeface(fontTypeface);
        labelThree.setTypeface(fontTypeface);
        progressOne.setTypeface(fontTypeface);
        progressThree.setTypeface(fontTypeface);
        progressTwo.setTypeface(fontTypeface);

        // The bars run 0..200 (the layout's maximum) centred on 100, as their listeners read
        // them: they start at +6, +13 and +51, the values FilterThread applies first.
        balanceRed = 6;
        balanceGreen = 13;
        balanceBlue = 51;
        seekThreeMidOne.setProgress(106);
        seekThreeMidTwo.setProgress(113);
        seekThreeMidThree.setProgress(151);

        progressOne.setText("6");
        progressTwo.setText("13");
        progressThree.setText("51");

        try {
            workingBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageWidth = workingBitmap.getWidth();
        imageHeight = workingBitmap.getHeight();
        pixelBuffer = BitmapCopier.toPixels(workingBitmap);
        loaderBackground.setVisibility(View.VISIBLE);
        //Starting the loading icon
        loader.smoothToShow();

        //Start the background worker thread
        processingThread = new FilterThread(this);
        processingThread.start();

        seekThreeMidOne.setOnSeekBarChangeListener(new RedBalanceSliderListener(this, progressOne));
        seekThreeMidTwo.setOnSeekBarChangeListener(new GreenBalanceSliderListener(this, progressTwo));
        seekThreeMidThree.setOnSeekBarChangeListener(new BlueBalanceSliderListener(this, progressThree));

        // this positions the popup window
        seekThreeMidPopup.setOutsideTouchable(false);
        seekThreeMidPopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekThreeMidPopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekThreeMidPopup.showAsDropDown(view);

    }

    /**
     * Opens four ripple sliders: radius 0..400 starting at its maximum, wavelength 0..200 at 18,
     * and centre X and Y 0..100 at 50. Their start values go into the ripple fields, and
     * RippleFilterThread starts on a fresh pixelBuffer.
     */
    public void ripple(View view) {
        workingBitmap = null;
        imageView.setImageURI(imageUri);

        seekFourView = getLayoutInflater().inflate(R.layout.seek_four_initial_popup, null);

        seekFourPopup = new PopupWindow(seekFourView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 4);
        seekFourPopup.setAnimationStyle(R.style.Animation);

        SeekBar seekOneBar = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name1);
        SeekBar seekTwoBar = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name2);
        SeekBar seekThreeBar = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name3);
        SeekBar seekFourBar = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name4);
        TextView seekOneProgress = (TextView) seekFourView.findViewById(R.id.prgval_view1);
        TextView seekTwoProgress = (TextView) seekFourView.findViewById(R.id.prgval_view2);
        TextView seekThreeProgress = (TextView) seekFourView.findViewById(R.id.prgval_view3);
        TextView seekFourProgress = (TextView) seekFourView.findViewById(R.id.prgval_view4);
        TextView labelOne = (TextView) seekFourView.findViewById(R.id.tv_name1);
        TextView labelTwo = (TextView) seekFourView.findViewById(R.id.tv_name2);
        TextView labelThree = (TextView) seekFourView.findViewById(R.id.tv_name3);
        TextView labelFour = (TextView) seekFourView.findViewById(R.id.tv_name4);

        labelOne.setText("Radius");
        labelTwo.setText("Wavelength");
        labelThree.setText("X");
        labelFour.setText("Y");

        labelOne.setTypeface(fontTypeface);
        labelTwo.setTypeface(fontTypeface);
        labelThree.setTypeface(fontTypeface);
        labelFour.setTypeface(fontTypeface);
        seekOneProgress.setTypeface(fontTypeface);
        seekTwoProgress.setTypeface(fontTypeface);
        seekThreeProgress.setTypeface(fontTypeface);
        seekFourProgress.setTypeface(fontTypeface);

        seekOneBar.setMax(400);
        seekTwoBar.setMax(200);
        seekThreeBar.setMax(100);
        seekFourBar.setMax(100);

        int radiusProgress = 400;
        int wavelengthProgress = 18;
        int xprogress = 50;
        int yProgress = 50;

        seekOneBar.setProgress(radiusProgress);
        seekTwoBar.setProgress(wavelengthProgress);
        seekThreeBar.setProgress(xprogress);
        seekFourBar.setProgress(yProgress);

        seekOneProgress.setText("" + radiusProgress);
        seekTwoProgress.setText("" + wavelengthProgress);
        seekThreeProgress.setText("" + xprogress);
        seekFourProgress.setText("" + yProgress);

        // The ripple fields hold the raw progress values, not converted ones.
        rippleRadius = radiusProgress;
        rippleWavelength = wavelengthProgress;
        rippleX = xprogress;
        rippleY = yProgress;

        try {
            workingBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageWidth = workingBitmap.getWidth();
        imageHeight = workingBitmap.getHeight();
        pixelBuffer = BitmapCopier.toPixels(workingBitmap);
        loaderBackground.setVisibility(View.VISIBLE);
        //Starting the loading icon
        loader.smoothToShow();

        //Start the background worker thread
        processingThread = new RippleFilterThread(this);
        processingThread.start();

        seekOneBar.setOnSeekBarChangeListener(new RippleRadiusSliderListener(this, seekOneProgress));
        seekTwoBar.setOnSeekBarChangeListener(new RippleWavelengthSliderListener(this, seekTwoProgress));
        seekThreeBar.setOnSeekBarChangeListener(new RippleXSeekListener(this, seekThreeProgress));
        seekFourBar.setOnSeekBarChangeListener(new RippleYSeekListener(this, seekFourProgress));

        // this positions the popup window
        seekFourPopup.setOutsideTouchable(false);
        seekFourPopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekFourPopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekFourPopup.showAsDropDown(view);
    }

    /**
     * Crops the working image to a centred square on its shorter side, then starts a
     * SquareThumbnailTask with the original height and width, a flag (1 portrait, 2 landscape) and
     * the radius toRadius(80) = 20.2. A 1080 x 1920 photo gives a 1080 x 1080 square. A square
     * photo matches neither branch, so nothing starts and resultBitmap stays null.
     */
    public void applySquareThumbnail() {
        resultBitmap = null;
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        //Bitmap instance
        Bitmap bitmap;
        try {
            //Getting the bitmap
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();

            //Getting the bitmap
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            bitmap = sourceDrawable.getBitmap();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (height > width) {

            // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the full bitmap once the square
            // has been cut from it.
            Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap, width, width, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            inputAllocation = Allocation.createFromBitmap(renderScript, thumbImage);

            //Creating the result resultBitmap and allocation
            resultBitmap = Bitmap.createBitmap(thumbImage.getWidth(), thumbImage.getHeight(), bitmap.getConfig());
            outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

            float radiusValue = toRadius(80);

            if (previewTask != null) {
                previewTask.cancel(false);
            }
            previewTask = new SquareThumbnailTask(this, height, width, 1);
            previewTask.execute(radiusValue);

        } else if (width > height) {

            Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap, height, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            inputAllocation = Allocation.createFromBitmap(renderScript, thumbImage);

            //Creating the result resultBitmap and allocation
            resultBitmap = Bitmap.createBitmap(thumbImage.getWidth(), thumbImage.getHeight(), bitmap.getConfig());
            outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

            float radiusValue = toRadius(80);

            if (previewTask != null) {
                previewTask.cancel(false);
            }
            previewTask = new SquareThumbnailTask(this, height, width, 2);
            previewTask.execute(radiusValue);

        }
    }

    /**
     * Renders one GPUImage filter on the calling thread: the working image is reloaded into
     * imageView, its bitmap handed to a new GPUImage, and the filtered copy stored in resultBitmap
     * and shown.
     */
    public void applyGpuFilter(GPUImageFilter imageFilter) {
        resultBitmap = null;
        imageView.setImageURI(imageUri);

        GPUImage image = new GPUImage(this);
        image.setImage(((BitmapDrawable) imageView.getDrawable()).getBitmap());
        image.requestRender();
        image.setFilter(imageFilter);

        resultBitmap = image.getBitmapWithFilterApplied();
        imageView.setImageBitmap(resultBitmap);
    }

    /**
     * Opens X, Y, radius and angle sliders for a GPUImage filter. The image is rendered once with
     * the filter's own settings, then the wrapper sets the start values 50, 50, 50 and 100 and it
     * is rendered again. Each listener keeps the wrapper and this GPUImage to rerender on change.
     */
    public void showGpuFilterFourSliders(View view, GPUImageFilter imageFilter) {
        resultBitmap = null;
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageURI(imageUri);
        GPUImage image = new GPUImage(this);

        try {
            image.setImage(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
        } catch (IOException e) {
            Log.e("_!error", " = " + e);
        }

        image.requestRender();
        image.setFilter(imageFilter);

        // Wraps the same filter object the image renders with, so a parameter change only needs a
        // new render.
        GpuAdjustmentFilter adjustmentFilter = new GpuAdjustmentFilter(imageFilter);

        resultBitmap = image.getBitmapWithFilterApplied();
        imageView.setImageBitmap(resultBitmap);

        seekFourView = getLayoutInflater().inflate(R.layout.seek_four_initial_popup, null);

        seekFourPopup = new PopupWindow(seekFourView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 4);
        seekFourPopup.setAnimationStyle(R.style.Animation);

        SeekBar seekOneBar = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name1);
        SeekBar seekTwoBar = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name2);
        SeekBar seekThreeBar = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name3);
        SeekBar seekFourBar = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name4);
        TextView seekOneProgress = (TextView) seekFourView.findViewById(R.id.prgval_view1);
        TextView seekTwoProgress = (TextView) seekFourView.findViewById(R.id.prgval_view2);
        TextView seekThreeProgress = (TextView) seekFourView.findViewById(R.id.prgval_view3);
        TextView seekFourProgress = (TextView) seekFourView.findViewById(R.id.prgval_view4);
        TextView labelOne = (TextView) seekFourView.findViewById(R.id.tv_name1);
        TextView labelTwo = (TextView) seekFourView.findViewById(R.id.tv_name2);
        TextView labelThree = (TextView) seekFourView.findViewById(R.id.tv_name3);
        TextView labelFour = (TextView) seekFourView.findViewById(R.id.tv_name4);

        labelOne.setText("X");
        labelTwo.setText("Y");
        labelThree.setText("Radius");
        labelFour.setText("Angle");

        labelOne.setTypeface(fontTypeface);
        labelTwo.setTypeface(fontTypeface);
        labelThree.setTypeface(fontTypeface);
        labelFour.setTypeface(fontTypeface);
        seekOneProgress.setTypeface(fontTypeface);
        seekTwoProgress.setTypeface(fontTypeface);
        seekThreeProgress.setTypeface(fontTypeface);
        seekFourProgress.setTypeface(fontTypeface);

        seekOneBar.setMax(100);
        seekTwoBar.setMax(100);
        seekThreeBar.setMax(100);
        seekFourBar.setMax(100);

        int xProgress = 50;
        int yProgress = 50;
        int radiusProgress = 50;
        int angleProgress = 100;

        seekOneBar.setProgress(xProgress);
        seekTwoBar.setProgress(yProgress);
        seekThreeBar.setProgress(radiusProgress);
        seekFourBar.setProgress(angleProgress);

        seekOneProgress.setText("" + xProgress);
        seekTwoProgress.setText("" + yProgress);
        seekThreeProgress.setText("" + radiusProgress);
        seekFourProgress.setText("" + angleProgress);

        // The swirl fields mirror the bars' start values.
        swirlX = xProgress;
        swirlY = yProgress;
        swirlRadius = radiusProgress;
        swirlAngle = angleProgress;

        if (adjustmentFilter != null) {
            adjustmentFilter.adjust(angleProgress);
            adjustmentFilter.adjustPosition(xProgress, yProgress);
            adjustmentFilter.adjustRadius(radiusProgress);
        }

        image.requestRender();
        resultBitmap = image.getBitmapWithFilterApplied();
        imageView.setImageBitmap(resultBitmap);

        seekOneBar.setOnSeekBarChangeListener(new SwirlXSeekListener(this, adjustmentFilter, seekOneProgress, image));
        seekTwoBar.setOnSeekBarChangeListener(new SwirlYSeekListener(this, adjustmentFilter, seekTwoProgress, image));
        seekThreeBar.setOnSeekBarChangeListener(new SwirlRadiusSeekListener(this, adjustmentFilter, seekThreeProgress, image));
        seekFourBar.setOnSeekBarChangeListener(new SwirlAngleSeekListener(this, adjustmentFilter, seekFourProgress, image));

        // this positions the popup window
        seekFourPopup.setOutsideTouchable(false);
        seekFourPopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekFourPopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekFourPopup.showAsDropDown(view);
    }

    /**
     * Fisheye version with three sliders: X and Y start at 50 and strength at 70, set through
     * adjust and adjustPosition before the second render.
     */
    public void showGpuFilterThreeSliders(View view, GPUImageFilter imageFilter) {
        resultBitmap = null;
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageURI(imageUri);
        GPUImage image = new GPUImage(this);

        try {
            image.setImage(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
        } catch (IOException e) {
            Log.e("_!error", " = " + e);
        }

        image.requestRender();
        image.setFilter(imageFilter);

        GpuAdjustmentFilter adjustmentFilter = new GpuAdjustmentFilter(imageFilter);

        resultBitmap = image.getBitmapWithFilterApplied();
        imageView.setImageBitmap(resultBitmap);

        seekThreeView = getLayoutInflater().inflate(R.layout.seek_three_initial_popup, null);

        seekThreePopup = new PopupWindow(seekThreeView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 3);
        seekThreePopup.setAnimationStyle(R.style.Animation);

        SeekBar seekOneBar = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name1);
        SeekBar seekTwoBar = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name2);
        SeekBar seekThreeBar = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name3);

        TextView seekOneProgress = (TextView) seekThreeView.findViewById(R.id.prgval_view1);
        TextView seekTwoProgress = (TextView) seekThreeView.findViewById(R.id.prgval_view2);
        TextView seekThreeProgress = (TextView) seekThreeView.findViewById(R.id.prgval_view3);

        TextView labelOne = (TextView) seekThreeView.findViewById(R.id.tv_name1);
        TextView labelTwo = (TextView) seekThreeView.findViewById(R.id.tv_name2);
        TextView labelThree = (TextView) seekThreeView.findViewById(R.id.tv_name3);

        labelOne.setText("X");
        labelTwo.setText("Y");
        labelThree.setText("Fisheye");

        labelOne.setTypeface(fontTypeface);
        labelThree.setTypeface(fontTypeface);
        labelTwo.setTypeface(fontTypeface);
        seekOneProgress.setTypeface(fontTypeface);
        seekThreeProgress.setTypeface(fontTypeface);
        seekTwoProgress.setTypeface(fontTypeface);

        seekOneBar.setMax(100);
        seekTwoBar.setMax(100);
        seekThreeBar.setMax(100);

        int xProgress = 50;
        int yProgress = 50;
        int fisheyeProgress = 70;

        seekOneBar.setProgress(xProgress);
        seekTwoBar.setProgress(yProgress);
        seekThreeBar.setProgress(fisheyeProgress);

        seekOneProgress.setText("" + xProgress);
        seekTwoProgress.setText("" + yProgress);
        seekThreeProgress.setText("" + fisheyeProgress);

        fisheyeX = xProgress;
        fisheyeY = yProgress;
        fisheyeRadius = fisheyeProgress;

        if (adjustmentFilter != null) {
            adjustmentFilter.adjust(fisheyeProgress);
            adjustmentFilter.adjustPosition(xProgress, yProgress);
        }

        image.requestRender();
        resultBitmap = image.getBitmapWithFilterApplied();
        imageView.setImageBitmap(resultBitmap);

        seekOneBar.setOnSeekBarChangeListener(new FisheyeXSeekListener(this, adjustmentFilter, seekOneProgress, image));
        seekTwoBar.setOnSeekBarChangeListener(new FisheyeYSeekListener(this, adjustmentFilter, seekTwoProgress, image));
        seekThreeBar.setOnSeekBarChangeListener(new FisheyeRadiusSeekListener(this, adjustmentFilter, seekThreeProgress, image));

        // this positions the popup window
        seekThreePopup.setOutsideTouchable(false);
        seekThreePopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekThreePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekThreePopup.showAsDropDown(view);
    }

    /**
     * Single-slider GPUImage filter labelled sliderName. A progressValue of 0 means no start
     * value: the bar and its text stay untouched and the first, unadjusted render remains. Any
     * other value is set on the wrapper and the image is rendered again.
     */
    public void showGpuFilterOneSlider(View view, GPUImageFilter imageFilter, String sliderName, int progressValue) {
        resultBitmap = null;
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageURI(imageUri);
        GPUImage image = new GPUImage(this);

        try {
            image.setImage(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
        } catch (IOException e) {
            Log.e("_!error", " = " + e);
        }

        image.requestRender();
        image.setFilter(imageFilter);

        GpuAdjustmentFilter adjustmentFilter = new GpuAdjustmentFilter(imageFilter);

        resultBitmap = image.getBitmapWithFilterApplied();
        imageView.setImageBitmap(resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);

        seekOnePopup = new PopupWindow(seekOneView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        seekOnePopup.setAnimationStyle(R.style.Animation);

        SeekBar seekOneBar = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView seekOneProgress = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView labelOne = (TextView) seekOneView.findViewById(R.id.tv_name);

        labelOne.setTypeface(fontTypeface);
        seekOneProgress.setTypeface(fontTypeface);
        labelOne.setText(sliderName);

        if (progressValue != 0) {
            resultBitmap = null;
            seekOneBar.setProgress(progressValue);

            if (adjustmentFilter != null) {
                adjustmentFilter.adjust(progressValue);
                seekOneProgress.setText("" + progressValue);
            }

            image.requestRender();
            resultBitmap = image.getBitmapWithFilterApplied();
            imageView.setImageBitmap(resultBitmap);
        }

        seekOneBar.setOnSeekBarChangeListener(new GpuParamSingleSeekListener(this, adjustmentFilter, seekOneProgress, image));

        // this positions the popup window
        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekOnePopup.showAsDropDown(view);
    }

    /**
     * Amount and density sliders, both 0..50 and starting at 18, belong to PairEffectWorkerThread,
     * which starts at once on the working image's pixels.
     */
    public void noise(View view) {
        workingBitmap = null;
        imageView.setImageURI(imageUri);

        seekTwoView = getLayoutInflater().inflate(R.layout.seek_two_initial_popup, null);

        seekTwoPopup = new PopupWindow(seekTwoView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 2);
        seekTwoPopup.setAnimationStyle(R.style.Animation);

        SeekBar seekTwoBarTop = (SeekBar) seekTwoView.findViewById(R.id.seek_bar_name1);
        SeekBar seekTwoBarBottom = (SeekBar) seekTwoView.findViewById(R.id.seek_bar_name2);
        TextView seekTwoProgressTop = (TextView) seekTwoView.findViewById(R.id.prgval_view_name1);
        TextView seekTwoProgressBottom = (TextView) seekTwoView.findViewById(R.id.prgval_view_name2);
        TextView labelTop = (TextView) seekTwoView.findViewById(R.id.name1);
        TextView labelBottom = (TextView) seekTwoView.findViewById(R.id.name2);

        labelTop.setText("Amount");
        labelBottom.setText("Density");

        labelTop.setTypeface(fontTypeface);
        labelBottom.setTypeface(fontTypeface);
        seekTwoProgressTop.setTypeface(fontTypeface);
        seekTwoProgressBottom.setTypeface(fontTypeface);

        seekTwoBarTop.setMax(50);
        seekTwoBarBottom.setMax(50);
        int amount = 18;
        int density = 18;
        seekTwoBarTop.setProgress(amount);
        seekTwoBarBottom.setProgress(density);

        seekTwoProgressTop.setText("" + amount);
        seekTwoProgressBottom.setText("" + density);
        noiseAmount = amount;
        noiseDensity = density;

        try {
            workingBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageWidth = workingBitmap.getWidth();
        imageHeight = workingBitmap.getHeight();
        pixelBuffer = BitmapCopier.toPixels(workingBitmap);
        loaderBackground.setVisibility(View.VISIBLE);
        //Starting the loading icon
        loader.smoothToShow();

        //Start the background worker thread
        processingThread = new PairEffectWorkerThread(this);
        processingThread.start();

        seekTwoBarTop.setOnSeekBarChangeListener(new PairEffectSeekListener1(this, seekTwoProgressTop));
        seekTwoBarBottom.setOnSeekBarChangeListener(new PairEffectSeekListener2(this, seekTwoProgressBottom));

        // this positions the popup window
        seekTwoPopup.setOutsideTouchable(false);
        seekTwoPopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekTwoPopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekTwoPopup.showAsDropDown(view);

    }

    /**
     * Shows the working image with no effect and hides the apply and compare controls.
     */
    public void showPreviewOnly() {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageURI(imageUri);
        applyRipple.setVisibility(View.INVISIBLE);
        compareIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies MaskFilter at the given level to what imageView shows, not to the file, so repeated
     * calls stack. It runs on the calling thread and replaces workingBitmap, pixelBuffer and the
     * size fields.
     */
    public void applyEffectByIndex(int masklevel) {
        workingBitmap = null;
        resultBitmap = null;
        imageView.setVisibility(View.VISIBLE);
        BitmapDrawable bt = (BitmapDrawable) imageView.getDrawable();
        workingBitmap = bt.getBitmap();
        imageWidth = workingBitmap.getWidth();
        imageHeight = workingBitmap.getHeight();
        pixelBuffer = BitmapCopier.toPixels(workingBitmap);

        //Apply the mask filter
        pixelBuffer = new MaskFilter(masklevel).apply(pixelBuffer, imageWidth, imageHeight);
        resultBitmap = setPixelsAsImage(pixelBuffer, imageWidth, imageHeight);
        imageView.setImageBitmap(resultBitmap);

    }

    /**
     * Rotates the shown bitmap a quarter turn into a new bitmap, so width and height swap: 2048 x
     * 1536 becomes 1536 x 2048. The source is imageView's drawable, so repeated calls keep turning
     * the shown result.
     */
    public void rotateClockwise() {
        workingBitmap = null;
        resultBitmap = null;
        BitmapDrawable bt = (BitmapDrawable) imageView.getDrawable();
        workingBitmap = bt.getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        resultBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), matrix, true);
        resultBitmap.setDensity(Bitmap.DENSITY_NONE);
        imageView.setImageBitmap(resultBitmap);
    }

    /**
     * The same quarter turn with -90°, the other way round.
     */
    public void rotateCounterClockwise() {
        workingBitmap = null;
        resultBitmap = null;
        BitmapDrawable bt = (BitmapDrawable) imageView.getDrawable();
        workingBitmap = bt.getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        resultBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), matrix, true);
        resultBitmap.setDensity(Bitmap.DENSITY_NONE);
        imageView.setImageBitmap(resultBitmap);
    }

    /**
     * Three channel sliders, 0..255, start at 5, 106 and 142 and go with TripleEffectWorkerThread,
     * started here on the working image's pixels.
     */
    public void channelMix(View view) {
        workingBitmap = null;
        imageView.setImageURI(imageUri);

        seekThreeView = getLayoutInflater().inflate(R.layout.seek_three_initial_popup, null);

        seekThreePopup = new PopupWindow(seekThreeView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 3);
        seekThreePopup.setAnimationStyle(R.style.Animation);

        SeekBar seekThreeMidOne = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name1);
        SeekBar seekThreeMidTwo = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name2);
        SeekBar seekThreeMidThree = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name3);
        TextView progressOne = (TextView) seekThreeView.findViewById(R.id.prgval_view1);
        TextView progressTwo = (TextView) seekThreeView.findViewById(R.id.prgval_view2);
        TextView progressThree = (TextView) seekThreeView.findViewById(R.id.prgval_view3);
        TextView labelOne = (TextView) seekThreeView.findViewById(R.id.tv_name1);
        TextView labelTwo = (TextView) seekThreeView.findViewById(R.id.tv_name2);
        TextView labelThree = (TextView) seekThreeView.findViewById(R.id.tv_name3);

        labelOne.setText("Red");
        labelTwo.setText("Green");
        labelThree.setText("Blue");

        labelOne.setTypeface(fontTypeface);
        labelThree.setTypeface(fontTypeface);
        labelTwo.setTypeface(fontTypeface);
        progressOne.setTypeface(fontTypeface);
        progressThree.setTypeface(fontTypeface);
        progressTwo.setTypeface(fontTypeface);

        seekThreeMidOne.setMax(255);
        seekThreeMidTwo.setMax(255);
        seekThreeMidThree.setMax(255);

        try {
            workingBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int redProgress = 5;
        int greenProgress = 106;
        int blueProgress = 142;
        // The slider threads mix with all three levels, so they start at the shown values.
        channelRed = redProgress;
        channelGreen = greenProgress;
        channelBlue = blueProgress;

        seekThreeMidOne.setProgress(redProgress);
        seekThreeMidTwo.setProgress(greenProgress);
        seekThreeMidThree.setProgress(blueProgress);

        progressOne.setText("" + redProgress);
        progressTwo.setText("" + greenProgress);
        progressThree.setText("" + blueProgress);
        imageWidth = workingBitmap.getWidth();
        imageHeight = workingBitmap.getHeight();
        pixelBuffer = BitmapCopier.toPixels(workingBitmap);
        loaderBackground.setVisibility(View.VISIBLE);
        //Starting the loading icon
        loader.smoothToShow();

        //Start the background worker thread
        processingThread = new TripleEffectWorkerThread(this);
        processingThread.start();

        seekThreeMidOne.setOnSeekBarChangeListener(new TripleEffectSeekListener(this, progressOne));
        seekThreeMidTwo.setOnSeekBarChangeListener(new ChannelOneSeekListener(this, progressTwo));
        seekThreeMidThree.setOnSeekBarChangeListener(new ChannelTwoSeekListener(this, progressThree));

        // this positions the popup window
        seekThreePopup.setOutsideTouchable(false);
        seekThreePopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekThreePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekThreePopup.showAsDropDown(view);
    }

    /**
     * Composes a pattern over the image at resultUri, not imageUri. A strip from 40% to 70% of the
     * width is copied over the right 30%. The pattern, scaled to a square as wide as the image and
     * tinted by shade, is then drawn from the top left. For a 1000 px wide image the strip x
     * 400..699 lands at x 700 and the pattern is 1000 x 1000.
     */
    public void applyOverlayPattern(int pattern, int shade) {
        overlayResId = pattern;
        resultBitmap = null;

        //Bitmap instance
        Bitmap bitmap;
        try {
            //Getting the bitmap
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
        } catch (IOException e) {
            e.printStackTrace();
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            bitmap = sourceDrawable.getBitmap();
        }

        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();

        Bitmap slice = Bitmap.createBitmap(bitmap, percentOf(imageWidth, 40), 0, percentOf(imageWidth, 30), imageHeight);
        Bitmap overlayBitmap = Bitmap.createScaledBitmap(loadResourceBitmap(pattern), imageWidth, imageWidth, true);

        // A mutable ARGB_8888 copy is needed for the Canvas; the decoded source is recycled once
        // copied.
        resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();

        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // LightingColorFilter multiplies each colour channel by shade's channel and adds nothing:
        // 0xFF8080 keeps red and about halves green and blue.
        paint.setColorFilter(new LightingColorFilter(shade, 0x00000000));

        Paint slicePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        slicePaint.setAntiAlias(true);
        slicePaint.setDither(true);

        // The strip is drawn first, so the pattern covers it wherever the pattern is opaque.
        canvas.drawBitmap(slice, imageWidth - percentOf(imageWidth, 30), 0, slicePaint);
        canvas.drawBitmap(overlayBitmap, 0, 0, paint);
        imageView.setImageBitmap(resultBitmap);
        imageView.invalidate();
    }

    /**
     * mutate gives this drawable its own state, so the colour filter does not reach other users of
     * the same resource; SRC_IN keeps the drawable's alpha shape and fills it with color.
     */
    public Drawable tintDrawable(Context context, int res, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, res).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Rounds to the nearest pixel: percentOf(1001, 30) is round(300.3) = 300, and percentOf(5, 30)
     * is round(1.5) = 2.
     */
    public int percentOf(int num, int percent) {
        return (int) Math.round(num * percent / 100.0);
    }

    /**
     * Runs an effect on one half of the working image: splitMode 1 takes the left half, 2 the
     * right, any other value the left. The mode, amount and name are kept in fields. The
     * SplitEffectTask receives offsetX, the amount and a code: Threshold 1, Block_print 2, Invert
     * 3, Mosaic 4, Wavy 5, Emboss 6, Histogram 7, Oil_paint 8, LUT 9, GLOW 10.
     */
    public void applySplitEffect(String effectName, int splitMode, int splitAmount) {
        //Setting to the null
        resultBitmap = null;
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        //Bitmap instance
        Bitmap bitmap;
        try {
            //Getting the bitmap
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();

            //Getting the bitmap
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            bitmap = sourceDrawable.getBitmap();
        }

        // Halved by integer division: a 1001 px image gives 500 px halves, and the right one
        // covers x 500..999.
        int width = bitmap.getWidth() / 2;
        int height = bitmap.getHeight();

        this.splitMode = splitMode;
        this.splitAmount = splitAmount;

        int offsetX;
        if (splitMode == 1) {  // left
            offsetX = 0;
        } else if (splitMode == 2) {  // right
            offsetX = width;
        } else {
            offsetX = 0;
        }

        // A region of the source becomes a new bitmap of just that half, and the allocations below
        // are sized to it.
        Bitmap processedBitmap = Bitmap.createBitmap(bitmap, offsetX, 0, width, height);

        inputAllocation = Allocation.createFromBitmap(renderScript, processedBitmap);

        //Creating the result resultBitmap and allocation
        resultBitmap = Bitmap.createBitmap(processedBitmap.getWidth(), processedBitmap.getHeight(), processedBitmap.getConfig());
        outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        currentEffect = effectName;

        if (effectName.equals("Threshold")) {
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(1);
        } else if (effectName.equals("Block_print")) {
            // Block_print needs a scratch allocation the size of the half.
            tempAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(2);
        } else if (effectName.equals("Invert")) {
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(3);
        } else if (effectName.equals("Mosaic")) {
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(4);
        } else if (effectName.equals("Wavy")) {
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(5);
        } else if (effectName.equals("Emboss")) {
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(6);
        } else if (effectName.equals("Histogram")) {
            // One byte per pixel of the half, e.g. 1024 * 1536 for a 2048 x 1536 photo.
            histogramAllocation = Allocation.createSized(renderScript, Element.U8(renderScript), processedBitmap.getHeight() * processedBitmap.getWidth());
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(7);
        } else if (effectName.equals("Oil_paint")) {
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(8);
        } else if (effectName.equals("LUT")) {
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(9);
        } else if (effectName.equals("GLOW")) {
            // GLOW also needs a scratch allocation the size of the half.
            tempAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);
            if (splitTask != null) {
                splitTask.cancel(false);
            }
            splitTask = new SplitEffectTask(this, offsetX, splitAmount);
            splitTask.execute(10);
        }
    }

    /**
     * Applies a colour lookup table stored as a strip of N square tiles, each N x N, with N =
     * width / height: a 256 x 16 strip gives N = 16 and 4096 entries. The strip is reordered into
     * an N x N x N allocation for ScriptIntrinsic3DLUT, run from input to output, and copied into
     * outputBitmap.
     */
    public void applyLut3D(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, int resource) {
        ScriptIntrinsic3DLUT lutScript = ScriptIntrinsic3DLUT.create(renderScript, Element.U8_4(renderScript));

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource);
        int lutWidth = bitmap.getWidth();
        int lutHeight = bitmap.getHeight();
        int arrayTotalWidth = lutWidth / lutHeight;

        int[] sourceColors = new int[lutWidth * lutHeight];
        int[] rearrangedLutData = new int[lutWidth * lutHeight];

        bitmap.getPixels(sourceColors, 0, lutWidth, 0, 0, lutWidth, lutHeight);

        // Rearrange the strip image into the 3D lookup table layout
        int counter = 0;
        for (int idx = 0; idx < arrayTotalWidth; idx++) {
            for (int idy = 0; idy < arrayTotalWidth; idy++) {
                // Start of row idy in tile idx: tiles begin every N columns and rows lie lutWidth
                // apart. For N = 16, tile 2 row 3 starts at 2 * 16 + 3 * 256 = 800, and idz = 5
                // reads index 805.
                int snippetStartIdx = idx * lutHeight + idy * lutWidth;
                for (int idz = 0; idz < arrayTotalWidth; idz++) {
                    // counter = (idx·N + idy)·N + idz. So idz (the column inside the tile, red)
                    // varies fastest and becomes X, idy (the row, green) becomes Y, and idx (the
                    // tile, blue) becomes Z, as the intrinsic indexes the table by red, green, blue.
                    // The ints lie in memory as B, G, R, A: red and blue are swapped so the
                    // entries read R, G, B, A.
                    int color = sourceColors[idz + snippetStartIdx];
                    rearrangedLutData[counter++] = (color & 0xff00ff00) | ((color >> 16) & 0xff) | ((color & 0xff) << 16);
                }
            }
        }
        Type.Builder builder = new Type.Builder(renderScript, Element.U8_4(renderScript));
        builder.setX(arrayTotalWidth).
                setY(arrayTotalWidth).
                setZ(arrayTotalWidth);
        Type type = builder.create();
        Allocation lutCube = Allocation.createTyped(renderScript, type);
        // copyFromUnchecked copies the ints without matching them to the U8_4 element type; the
        // array holds exactly N³ values, one per cell.
        lutCube.copyFromUnchecked(rearrangedLutData);

        lutScript.setLUT(lutCube);

        lutScript.forEach(inputAllocation, outputAllocation);

        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Opens one slider for a style effect and starts StyleTask: Threshold code 13 (0..255 from
     * 145), Emboss code 2 (toScale(8) = 0.16), Blur code 9 (toRadius(33) = 8.92), Hsl code 0
     * (0..300 from 20) and Sepia code 19 (0..100 from 50). Threshold, Hsl and Sepia pass the raw
     * progress.
     */
    public void showStylePopup(View view, String effectName) {
        resultBitmap = null;
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        //Bitmap instance
        Bitmap inputBitmap;
        try {
            //Getting the bitmap
            inputBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();

            //Getting the bitmap
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            inputBitmap = sourceDrawable.getBitmap();
        }

        //Creating the allocations
        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        //Creating the result resultBitmap and allocation
        resultBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(seekOneView, ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight);
        seekOnePopup.setAnimationStyle(R.style.Animation);

        SeekBar progressBar = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressView = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView labelView = (TextView) seekOneView.findViewById(R.id.tv_name);

        labelView.setTypeface(fontTypeface);
        progressView.setTypeface(fontTypeface);
        if (effectName.equals("Threshold")) {
            progressBar.setMax(255);
            labelView.setText("Threshold");
            progressBar.setProgress(145);
            progressView.setText("145");
            if (styleTask != null) {
                styleTask.cancel(false);
            }
            styleTask = new StyleTask(this, 145);
            styleTask.execute(13);
        } else if (effectName.equals("Emboss")) {
            progressBar.setMax(100);
            labelView.setText("Emboss");
            progressBar.setProgress(8);
            progressView.setText("8");

            float progressValue = toScale(8);

            if (styleTask != null) {
                styleTask.cancel(false);
            }
            styleTask = new StyleTask(this, progressValue);
            styleTask.execute(2);
        } else if (effectName.equals("Blur")) {
            progressBar.setMax(100);
            labelView.setText("Blur");
            progressBar.setProgress(33);
            progressView.setText("33");

            float progressValue = toRadius(33);

            if (styleTask != null) {
                styleTask.cancel(false);
            }
            styleTask = new StyleTask(this, progressValue);
            styleTask.execute(9);
        } else if (effectName.equals("Hsl")) {
            progressBar.setMax(300);
            labelView.setText("Hsl");
            progressBar.setProgress(20);
            progressView.setText("20");

            if (styleTask != null) {
                styleTask.cancel(false);
            }
            styleTask = new StyleTask(this, 20);
            styleTask.execute(0);
        } else if (effectName.equals("Sepia")) {
            progressBar.setMax(100);
            labelView.setText("Sepia");
            progressBar.setProgress(50);
            progressView.setText("50");

            if (styleTask != null) {
                styleTask.cancel(false);
            }
            styleTask = new StyleTask(this, 50);
            styleTask.execute(19);
        }

        // The listener receives the name, so later values are converted the same way as the start
        // value.
        progressBar.setOnSeekBarChangeListener(new FilterTypeSeekListener(this, progressView, effectName));

        // this positions the popup window
        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekOnePopup.showAsDropDown(view);
    }

    /**
     * Opens the glow slider with a start value picked by the operation code and runs GlowTask with
     * toRadius of it: codes 3 and 7 start at 30 (8.2), 4 and 8 at 20 (5.8), and 6 at 17 (5.08).
     * Other codes open the slider with no task.
     */
    public void showGlowPopup(View view, int incomingOperationCode) {
        resultBitmap = null;
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }

        //Bitmap instance
        Bitmap inputBitmap;
        try {
            //Getting the bitmap
            inputBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();

            //Getting the bitmap
            BitmapDrawable sourceDrawable = (BitmapDrawable) imageView.getDrawable();
            inputBitmap = sourceDrawable.getBitmap();
        }

        //Creating the allocations
        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        //Creating the result resultBitmap and allocation
        resultBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        outputAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        // Scratch allocation of the result's size; applyGlowBlend blends into it before copying
        // out.
        tempAllocation = Allocation.createFromBitmap(renderScript, resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(seekOneView, ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight);
        seekOnePopup.setAnimationStyle(R.style.Animation);

        SeekBar progressBar = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressView = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView labelView = (TextView) seekOneView.findViewById(R.id.tv_name);

        labelView.setText("Glow");
        labelView.setTypeface(fontTypeface);
        progressView.setTypeface(fontTypeface);
        progressBar.setMax(100);
        if (incomingOperationCode == 3) {
            progressBar.setProgress(30);
            progressView.setText("30");

            float radiusValue = toRadius(30);

            if (glowTask != null) {
                glowTask.cancel(false);
            }
            glowTask = new GlowTask(this, incomingOperationCode);
            glowTask.execute(radiusValue);
        } else if (incomingOperationCode == 4) {
            progressBar.setProgress(20);
            progressView.setText("20");

            float radiusValue = toRadius(20);

            if (glowTask != null) {
                glowTask.cancel(false);
            }
            glowTask = new GlowTask(this, incomingOperationCode);
            glowTask.execute(radiusValue);
        } else if (incomingOperationCode == 6) {
            progressBar.setProgress(17);
            progressView.setText("17");

            float radiusValue = toRadius(17);

            if (glowTask != null) {
                glowTask.cancel(false);
            }
            glowTask = new GlowTask(this, incomingOperationCode);
            glowTask.execute(radiusValue);
        } else if (incomingOperationCode == 7) {
            progressBar.setProgress(30);
            progressView.setText("30");

            float radiusValue = toRadius(30);

            if (glowTask != null) {
                glowTask.cancel(false);
            }
            glowTask = new GlowTask(this, incomingOperationCode);
            glowTask.execute(radiusValue);
        } else if (incomingOperationCode == 8) {
            progressBar.setProgress(20);
            progressView.setText("20");

            float radiusValue = toRadius(20);

            if (glowTask != null) {
                glowTask.cancel(false);
            }
            glowTask = new GlowTask(this, incomingOperationCode);
            glowTask.execute(radiusValue);
        }

        // The listener receives the operation code, so slider changes rerun the same glow variant.
        progressBar.setOnSeekBarChangeListener(new BlurSeekListener(this, progressView, incomingOperationCode));

        // this positions the popup window
        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekOnePopup.showAsDropDown(view);
    }

    /**
     * A 3 x 3 kernel with only the centre set to 1.5 multiplies every channel by 1.5, capped at
     * 255: 100 becomes 150 and 200 becomes 255. Neighbouring pixels add nothing.
     */
    final void applySharpen(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        ScriptIntrinsicConvolve3x3 convolveIntrinsic = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
        //Convolve_Weight
        float convolutionWeights[] = new float[]{
                0.0f, 0.0f, 0.0f,
                0.0f, 1.5f, 0.0f,
                0.0f, 0.0f, 0.0f
        };
        convolveIntrinsic.setCoefficients(convolutionWeights);
        convolveIntrinsic.setInput(inputAllocation);            //Set Input
        convolveIntrinsic.forEach(outputAllocation);            //Set Output
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Loads invertfilter from raw resources, runs it between the two allocations and copies the
     * result into outputBitmap; the other TwoAllocationFilterScript effects below use the same
     * steps with other scripts.
     */
    final void applyInvert(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        TwoAllocationFilterScript script = new TwoAllocationFilterScript(renderScript, this.getResources(), R.raw.invertfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Blurs at radius 25, the intrinsic's maximum, into outputAllocation, then runs the two mask
     * scripts over input and output in this order before copying out.
     */
    final void applyBlurMask(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        BlurMaskScript blurMaskScript = new BlurMaskScript(renderScript);
        BlurMaskApplyScript blurMaskApplyScript = new BlurMaskApplyScript(renderScript);
        scriptIntrinsicBlur.setRadius(25f);
        scriptIntrinsicBlur.setInput(inputAllocation);
        scriptIntrinsicBlur.forEach(outputAllocation);
        blurMaskScript.forEachRoot(inputAllocation, outputAllocation);
        blurMaskApplyScript.forEachRoot(inputAllocation, outputAllocation);
        outputAllocation.copyTo(outputBitmap);
    }

    final void applyRaiseFrame(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        TwoAllocationFilterScript script = new TwoAllocationFilterScript(renderScript, this.getResources(), R.raw.raiseframefilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * amount must lie in 0 < r ≤ 25, which toRadius gives for any progress 0..100.
     */
    final void applyBlur(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, float amount) {
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setRadius(amount);
        scriptIntrinsicBlur.setInput(inputAllocation);
        scriptIntrinsicBlur.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);
    }

    final void applyIllusion(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        TwoAllocationFilterScript script = new TwoAllocationFilterScript(renderScript, this.getResources(), R.raw.illusionfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Pattern allocation and amount are set before setScript and the run.
     */
    final void applyFillPattern(Allocation inputAllocation, Allocation outputAllocation, Allocation patternAllocation, Bitmap outputBitmap, float amount) {
        FillPatternScript script = new FillPatternScript(renderScript, this.getResources(), R.raw.fillpatternfilter);
        script.setInput(inputAllocation);
        script.setPattern(patternAllocation);
        script.setOutput(outputAllocation);
        script.setAmount(amount);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Level 0 and level 1 choose the two variants of the same reflection script;
     * applyReflectionBottom passes 1.
     */
    final void applyReflectionTop(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        ScriptIntFilter script = new ScriptIntFilter(renderScript, this.getResources(), R.raw.reflectionfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setLevel(0);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    final void applyReflectionBottom(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        ScriptIntFilter script = new ScriptIntFilter(renderScript, this.getResources(), R.raw.reflectionfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setLevel(1);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Fixed settings: 16 levels and a threshold of 100/255 ≈ 0.392.
     */
    final void apply3dGrid(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        ThreeDGridScript script = new ThreeDGridScript(renderScript, this.getResources(), R.raw.threedgridfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        script.setLevels(16);
        script.setThreshold(100.0f / 255.0f);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * amount 0..255 becomes 0..1: the start value 145 gives about 0.569.
     */
    final void applyThreshold(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, int amount) {
        ScriptFloatFilter script = new ScriptFloatFilter(renderScript, this.getResources(), R.raw.thresholding);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        float thresholdValue = (amount / 255.0f);
        script.setStrength(thresholdValue);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Also 0..255 onto 0..1: the start value 10 gives about 0.039.
     */
    final void applyBrightness(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, int amount) {
        ScriptFloatFilter script = new ScriptFloatFilter(renderScript, this.getResources(), R.raw.brightness);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        float brightnessValue = (amount / 255.0f);
        script.setStrength(brightnessValue);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * ratio is fixed at 0 and amount goes in as mix; the contrast popup's start value makes it 0.
     */
    final void applyBrightContrast(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, float amount) {
        FloatParamScript script = new FloatParamScript(renderScript, this.getResources(), R.raw.brightcontrastfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setRatio(0.0f);
        script.setMix(amount);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * ratio is fixed at 20/255 ≈ 0.078 and mix is amount / 255: the start of 50 gives about 0.196.
     */
    final void applySepia(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, int amount) {
        FloatParamScript script = new FloatParamScript(renderScript, this.getResources(), R.raw.sepia);
        script.setRatio(20.0f / 255.0f);
        script.setMix((float) (amount / 255.0));
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Turns hues by amount radians with a colour matrix built from cos and sin around the luma
     * weights 0.299, 0.587 and 0.114. At 0 it is close to identity: the diagonal gives .299+.701,
     * .587+.413 and .114+.886, all 1, and the other terms give 0 or -0.001. So toAngle(50) leaves
     * the photo as it is.
     */
    final void applyHueRotate(Allocation input, Allocation output, Bitmap result, float amount) {
        float cosAmount = (float) Math.cos(amount);
        float sinAmount = (float) Math.sin(amount);

        Matrix3f mat = new Matrix3f();
        mat.set(0, 0, (float) (.299 + .701 * cosAmount + .168 * sinAmount));
        mat.set(1, 0, (float) (.587 - .587 * cosAmount + .330 * sinAmount));
        mat.set(2, 0, (float) (.114 - .114 * cosAmount - .497 * sinAmount));
        mat.set(0, 1, (float) (.299 - .299 * cosAmount - .328 * sinAmount));
        mat.set(1, 1, (float) (.587 + .413 * cosAmount + .035 * sinAmount));
        mat.set(2, 1, (float) (.114 - .114 * cosAmount + .292 * sinAmount));
        mat.set(0, 2, (float) (.299 - .300 * cosAmount + 1.25 * sinAmount));
        mat.set(1, 2, (float) (.587 - .588 * cosAmount - 1.05 * sinAmount));
        mat.set(2, 2, (float) (.114 + .886 * cosAmount - sinAmount * .203));

        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicColorMatrix.setColorMatrix(mat);
        scriptIntrinsicColorMatrix.forEach(input, output);
        output.copyTo(result);
    }

    /**
     * amount 1.0 is the slider's midpoint; the script runs over every pixel from input to output.
     */
    final void applySaturation(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, float amount) {
        SaturationScript script = new SaturationScript(renderScript, this.getResources(), R.raw.saturation);
        script.setSaturation(amount);
        script.forEachRoot(inputAllocation, outputAllocation);
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * The 5 x 5 kernel sums to 1 for any amount: its outer diagonal gives -3a and 3a, the inner
     * -3(1-a) and 3(1-a), and the centre 1. So flat areas keep their colour and only edges along
     * the diagonal are lifted or darkened; amount moves weight from the inner ring (0) to the
     * outer (1).
     */
    final void applyEdgeConvolve(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, float amount) {
        ScriptIntrinsicConvolve5x5 script = ScriptIntrinsicConvolve5x5.create(renderScript, Element.U8_4(renderScript));

        float convolutionCoefficients[] = {
                -2 * amount, 0, -amount, 0, 0,
                0, -2 * (1 - amount), -(1 - amount), 0, 0,
                -amount, -(1 - amount), 1, 1 - amount, amount,
                0, 0, 1 - amount, 2 * (1 - amount), 0,
                0, 0, amount, 0, 2 * amount
        };

        script.setCoefficients(convolutionCoefficients);
        script.setInput(inputAllocation);
        script.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);
    }

    final void applyMosaic(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        TwoAllocationFilterScript script = new TwoAllocationFilterScript(renderScript, this.getResources(), R.raw.mosaicfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * The script's level is the output height in pixels, e.g. 2048 for a portrait working image.
     */
    final void applyWavy(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        Resources resources = this.getResources();
        ScriptIntFilter script = new ScriptIntFilter(renderScript, resources, R.raw.wavy);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        script.setLevel(outputBitmap.getHeight());
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Every ripple parameter is fixed here: centre (0, 0), phase 0, radius 0.75, amplitude 0.002,
     * frequency 0.075.
     */
    final void applyRipple(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        Resources resources = this.getResources();
        RippleScript script = new RippleScript(renderScript, resources, R.raw.ripple);
        script.setCenterX(0.0f);
        script.setCenterY(0.0f);
        script.setPhase(0.0f);
        script.setRadius(0.75f);
        script.setAmplitude(0.002f);
        script.setFrequency(0.075f);
        //Invoke Render Script
        script.forEachRoot(inputAllocation, outputAllocation);
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * A centre weight of 0.5 halves every channel: 200 becomes 100.
     */
    final void applySoftConvolve(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        ScriptIntrinsicConvolve3x3 convolveIntrinsic = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
        //Convolve_Weight
        float convolutionWeights[] = new float[]{
                0.0f, 0.0f, 0.0f,
                0.0f, 0.5f, 0.0f,
                0.0f, 0.0f, 0.0f
        };
        convolveIntrinsic.setCoefficients(convolutionWeights);
        convolveIntrinsic.setInput(inputAllocation);            //Set Input
        convolveIntrinsic.forEach(outputAllocation);            //Set Output
        outputAllocation.copyTo(outputBitmap);
    }

    final void applyFeather(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        TwoAllocationFilterScript script = new TwoAllocationFilterScript(renderScript, this.getResources(), R.raw.featherfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * The script size is fixed at 96; blindMode goes in as steps and gapSize as amount, with color
     * as the tint.
     */
    final void applyBlind(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, Float3 color, float gapSize, int blindMode) {
        ColorTintScript script = new ColorTintScript(renderScript, this.getResources(), R.raw.blindfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setColor(color);
        script.setSteps(blindMode);
        script.setSize(96);
        script.setAmount(gapSize);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * The kernel sums to 0, so an even area gives 0 and only differences from the four neighbours
     * remain: a centre of 200 among neighbours of 100 gives 800 - 400 = 400, capped at 255.
     */
    final void applyConvolveEdge(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        Log.e("_!fea", "Inside convole");
        ScriptIntrinsicConvolve3x3 convolveIntrinsic = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
        //Convolve_Weight
        float convolutionWeights[] = new float[]{
                0.0f, -1.0f, 0.0f,
                -1.0f, 4.0f, -1.0f,
                0.0f, -1.0f, 0.0f
        };
        convolveIntrinsic.setCoefficients(convolutionWeights);
        convolveIntrinsic.setInput(inputAllocation);            //Set Input
        convolveIntrinsic.forEach(outputAllocation);            //Set Output
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * hueDegrees goes to the script unchanged as its level; the Hsl slider runs 0..300 from 20.
     */
    final void applyHslModify(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, int hueDegrees) {
        ScriptIntFilter script = new ScriptIntFilter(renderScript, this.getResources(), R.raw.hslmodifyfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        script.setLevel(hueDegrees);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * histogramAllocation must be the one-byte-per-pixel buffer the Histogram callers create;
     * strength is fixed at 0.25.
     */
    final void applyHistogramEqual(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, Allocation histogramAllocation) {
        HistogramEqualScript script = new HistogramEqualScript(renderScript, this.getResources(), R.raw.histogramequalfilter);
        script.setHistogram(histogramAllocation);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setStrength(0.25f);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    final void applyColorQuantize(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        TwoAllocationFilterScript script = new TwoAllocationFilterScript(renderScript, this.getResources(), R.raw.colorquantizefilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Two passes: edges are detected into outputAlloc, then blended over the original with mode 5
     * into blendAlloc, which is what reaches outputBitmap. outputAlloc only serves as scratch, and
     * all three allocations must have the image's size.
     */
    final void applyEdgeBlend(Allocation inputAlloc, Allocation blendAlloc, Bitmap outputBitmap, Allocation outputAlloc) {
        //Detect Edges
        ParamEdgeDetectScript edgeScript = new ParamEdgeDetectScript(renderScript, this.getResources(), R.raw.paramedgedetectfilter);
        edgeScript.setInput(inputAlloc);
        edgeScript.setOutput(outputAlloc);
        edgeScript.setThreshold(0.250f);
        edgeScript.setStrength(1.000f);
        edgeScript.setRadius(2.000f);
        edgeScript.setIntensity(1.000f);
        edgeScript.setInvert(0);
        edgeScript.setMonochrome(0);
        edgeScript.setScript(edgeScript);
        //Invoke Render Script
        edgeScript.invokeFilter();

        //Merge Edges With Image Using The Blend Mode
        ImageBlenderScript blend = new ImageBlenderScript(renderScript, this.getResources(), R.raw.imageblender);

        blend.setInput(inputAlloc);
        blend.setBlendInput(outputAlloc);
        blend.setOutput(blendAlloc);
        blend.setBlendMode(5);

        blend.setScript(blend);
        //invoke Render Script
        blend.invokeFilter();
        blendAlloc.copyTo(outputBitmap);
    }

    final void applyCleanGlass(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        TwoAllocationFilterScript script = new TwoAllocationFilterScript(renderScript, this.getResources(), R.raw.cleanglassfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    final void applyOilPaint(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap) {
        TwoAllocationFilterScript script = new TwoAllocationFilterScript(renderScript, this.getResources(), R.raw.oilpaintfilter);
        script.setInput(inputAllocation);
        script.setOutput(outputAllocation);
        script.setScript(script);
        //Invoke Render Script
        script.invokeFilter();
        outputAllocation.copyTo(outputBitmap);
    }

    /**
     * Blurs the input into outputAllocation, then blends the blurred copy with the original into
     * tempAllocation and copies that out. tempAllocation must exist first; showGlowPopup creates
     * it before its task starts. Both scripts are loaded on each call, though only one runs.
     */
    final void applyGlowBlend(Allocation inputAllocation, Allocation outputAllocation, Bitmap outputBitmap, float blurRadius, int blendValue) {
        ImageBlenderScript imageBlender = new ImageBlenderScript(renderScript, this.getResources(), R.raw.imageblender);
        ImageBlenderScript colorBurn = new ImageBlenderScript(renderScript, this.getResources(), R.raw.colorburn);

        ScriptIntrinsicBlur gaussianBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        gaussianBlur.setRadius(blurRadius);
        gaussianBlur.setInput(inputAllocation);
        gaussianBlur.forEach(outputAllocation);

        //Sparkle Blend Using The Blend Mode
        if (blendValue == 6) {
            colorBurn.setInput(outputAllocation);
            colorBurn.setBlendInput(inputAllocation);
            colorBurn.setOutput(tempAllocation);
            colorBurn.setBlendMode(blendValue);
            colorBurn.setScript(colorBurn);
            //invoke Render Script
            colorBurn.invokeFilter();
            tempAllocation.copyTo(outputBitmap);

        } else {
            imageBlender.setInput(outputAllocation);
            imageBlender.setBlendInput(inputAllocation);
            imageBlender.setOutput(tempAllocation);
            imageBlender.setBlendMode(blendValue);
            imageBlender.setScript(imageBlender);
            //invoke Render Script
            imageBlender.invokeFilter();
            tempAllocation.copyTo(outputBitmap);
        }
    }

    /**
     * On API 17 and up the height is the real display height minus the usable one, e.g. 1920 -
     * 1776 = 144 px; older versions give 0.
     */
    private int getNavigationBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        return 0;
    }

    /**
     * All four helpers divide by 100 with no clamping: 37 becomes 0.37 and 150 becomes 1.5.
     */
    final float percentToUnit(int percent) {
        return percent / 100.0f;
    }

    final float percentToUnitScale(int percent) {
        return percent / 100.0f;
    }

    final float percentToUnitRange(int percent) {
        return percent / 100.0f;
    }

    final float percentToUnitFactor(int percent) {
        return percent / 100.0f;
    }

    /**
     * Waits for a slider run that is still going, so that it ends before the next run takes
     * pixelBuffer and cannot overwrite that run's result.
     */
    void awaitProcessing() {
        if (processingThread != null) {
            try {
                processingThread.join();
            } catch (InterruptedException e) {
                // On interrupt the flag is set again and the wait ends early, so the earlier run
                // may still be going.
                Thread.currentThread().interrupt();
            }
        }
    }

    //Register Sensor
    private void registerSensor() {
        // A new listener is made each time and stored, which is the one onPause unregisters; the
        // accelerometer is read at the normal rate.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new RotationSensorListener(this);
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    // Text Layer

    public void addTextSticker() {
        // The entity is sized to motionView, so the view must already be laid out or its size is
        // 0.
        FontLoader fontLoader = new FontLoader(getResources());

        TextStyle textStyle = createTextStyle();

        TextEntity textLayer = new TextEntity(textStyle, motionView.getWidth(), motionView.getHeight(), fontLoader);

        motionView.addEntity(textLayer);

        PointF point = textLayer.getCenter();
        // Halves the centre's y: a centre at y 800 moves to y 400, towards the top.
        point.y *= 0.5F;
        textLayer.moveCenterTo(point);

        motionView.invalidate();

        // The dialog opens only if getSelectedText finds a text entity selected.
        showTextEditDialog();
    }

    public void showTextEditDialog() {
        TextEntity textLayer = getSelectedText();
        if (textLayer != null) {
            TextEditDialogFragment.newInstance(textLayer.getTextStyle().getText())
                    .show(getFragmentManager(), TextEditDialogFragment.class.getName());
        }
    }

    public void increaseTextSize() {
        TextEntity textLayer = getSelectedText();
        if (textLayer != null) {
            // Each tap changes the font size by 0.008, in the same unit as the 0.075 start size in
            // createTextStyle.
            textLayer.getTextStyle().getFont().increaseSize(0.008F);
            textLayer.updateEntity();
            motionView.invalidate();
        }
    }

    public void decreaseTextSize() {
        TextEntity textLayer = getSelectedText();
        if (textLayer != null) {
            // The same 0.008 step, downwards.
            textLayer.getTextStyle().getFont().decreaseSize(0.008F);
            textLayer.updateEntity();
            motionView.invalidate();
        }
    }

    /**
     * Lists font names from FontLoader; the click listener receives the same list to map a tapped
     * position to a font.
     */
    public void showFontDialog() {
        FontLoader fontLoader = new FontLoader(getResources());
        List<String> fontPaths = fontLoader.getFontNames();

        FontAdapter adapter = new FontAdapter(this, fontPaths, fontLoader);

        new AlertDialog.Builder(this)
                .setTitle("Select Font")
                .setAdapter(adapter, new FontListClickListener(this, fontPaths))
                .show();
    }

    public void showColorPicker() {
        TextEntity textLayer = getSelectedText();
        if (textLayer != null) {
            textLayer.getTextStyle().getFont().getColor();

            // The picker starts at white with a flower wheel of density 12; ok hands the pick to
            // ColorPickClickListener.
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Select Color")
                    .initialColor(getResources().getColor(R.color.white))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton("ok", new ColorPickClickListener(this))
                    .setNegativeButton("Cancel", new NoOpDialogClickListener(this))
                    .build()
                    .show();
        }
    }

    @Nullable
    public TextEntity getSelectedText() {
        // Null when motionView is gone (onDestroy clears it) or when the selection is not a
        // TextEntity.
        return motionView != null && motionView.getSelectedEntity() instanceof TextEntity
                ? (TextEntity) motionView.getSelectedEntity() : null;
    }

    @Override
    public void updateTextContent(@NonNull String textContent) {
        TextEntity textLayer = getSelectedText();
        if (textLayer != null) {
            TextStyle textStyle = textLayer.getTextStyle();
            // Only changed text leads to a relayout and redraw.
            if (!textContent.equals(textStyle.getText())) {
                textStyle.setText(textContent);
                textLayer.updateEntity();
                motionView.invalidate();
            }
        }
    }

    /**
     * White text at size 0.075 with FontLoader's default typeface.
     */
    public TextStyle createTextStyle() {
        FontLoader fontLoader = new FontLoader(getResources());

        TextStyle textStyle = new TextStyle();

        TextFont textStyleBuilder = new TextFont();
        textStyleBuilder.setColor(ContextCompat.getColor(this, R.color.white));
        textStyleBuilder.setSize(0.075F);
        textStyleBuilder.setTypeface(fontLoader.getDefaultTypeface());

        textStyle.setFont(textStyleBuilder);

        return textStyle;
    }

    /**
     * Back first closes the preview popup when it is showing. Otherwise it closes every slider
     * popup and the sticker and sparkle tools, then looks at fragmentStack. With only the menu
     * left it asks to exit, finishes (library photos) or restores the editor view a tool had
     * hidden. With more, it undoes the current mode's overlay, shows the fragment below the top
     * one and pops the top.
     */
    @Override
    public void onBackPressed() {
        // Both halves below run the same steps; the second covers the case where the preview popup
        // was never created.
        if (previewPopup != null) {
            if (previewPopup.isShowing()) {
                // With the preview open, Back only closes it and clears its two images.
                previewPopup.dismiss();
                previewCompareImage.setImageBitmap(null);
                previewCompareIcon.setImageBitmap(null);
            } else {
                if (seekOnePopup != null && seekOnePopup.isShowing()) {
                    seekOnePopup.dismiss();
                }

                if (seekThreePopup != null && seekThreePopup.isShowing()) {
                    seekThreePopup.dismiss();
                }

                if (seekTwoPopup != null && seekTwoPopup.isShowing()) {
                    seekTwoPopup.dismiss();
                }

                if (seekThreeMidPopup != null && seekThreeMidPopup.isShowing()) {
                    seekThreeMidPopup.dismiss();
                }

                if (seekFourPopup != null && seekFourPopup.isShowing()) {
                    seekFourPopup.dismiss();
                }
                removeStickerLayer();
                hideStickerTool();
                hideSparkleTool();

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                int fragmentSize;
                if (fragmentStack != null) {
                    fragmentSize = fragmentStack.size();
                } else {
                    fragmentSize = 0;
                }

                // One fragment with featureLayout visible means the user is at the top menu.
                if (fragmentSize == 1 && featureLayout.getVisibility() == View.VISIBLE && !fromLibrary) {
                    showExitDialog(this);
                } else if (fragmentSize == 1 && featureLayout.getVisibility() == View.INVISIBLE && !fromLibrary) {
                    pixelClicked = false;
                    overlayHidden = false;
                    featureLayout.setVisibility(View.VISIBLE);
                    // Reset and save come back only when the view's tag reads effect.
                    if (imageView.getTag().toString().equals("effect")) {
                        resetRipple.setVisibility(View.VISIBLE);
                        saveRipple.setVisibility(View.VISIBLE);
                    }
                    imageView.setImageURI(imageUri);
                    backButton.setVisibility(View.INVISIBLE);
                    cropView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    cropping = false;
                    nextRipple.setVisibility(View.INVISIBLE);
                    cropButton.setVisibility(View.INVISIBLE);
                } else if (fragmentSize == 1 && featureLayout.getVisibility() == View.VISIBLE && fromLibrary) {
                    finish();
                } else if (fragmentSize == 1 && featureLayout.getVisibility() == View.INVISIBLE && fromLibrary) {
                    pixelClicked = false;
                    overlayHidden = false;
                    featureLayout.setVisibility(View.VISIBLE);
                    if (imageView.getTag().toString().equals("effect")) {
                        resetRipple.setVisibility(View.VISIBLE);
                        saveRipple.setVisibility(View.VISIBLE);
                    }
                    imageView.setImageURI(imageUri);
                    backButton.setVisibility(View.INVISIBLE);
                    cropView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    cropping = false;
                    nextRipple.setVisibility(View.INVISIBLE);
                    cropButton.setVisibility(View.INVISIBLE);
                } else if (fragmentSize != 1) {
                    // The entry under the top: with [main, tools, blend] it is tools, and blend is
                    // removed further down.
                    Fragment previousFragment = fragmentStack.get(fragmentSize - 2);
                    if (previousFragment instanceof TextPanelFragment) {
                        if (imageView.getTag().toString().equals("effect")) {
                            resetRipple.setVisibility(View.VISIBLE);
                            saveRipple.setVisibility(View.VISIBLE);
                        }
                        // A quote overlay is dropped by reloading the working image and clearing
                        // quoteView.
                        if (quoteActive) {
                            Bitmap sourceBitmap;
                            try {
                                //Getting the bitmap
                                sourceBitmap = MediaStore.Images.Media
                                        .getBitmap(getContentResolver(), imageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                sourceBitmap = null;
                            }
                            imageView.setImageBitmap(sourceBitmap);
                            quoteActive = false;
                            quoteView.setVisibility(View.INVISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            quoteView.setImageBitmap(null);
                        }
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                        fragmentTransaction.commit();
                    } else if (previousFragment instanceof BlendFragment) {
                        if (imageView.getTag().toString().equals("effect")) {
                            resetRipple.setVisibility(View.VISIBLE);
                            saveRipple.setVisibility(View.VISIBLE);
                        }
                        if (quoteActive) {
                            Bitmap sourceBitmap;
                            try {
                                //Getting the bitmap
                                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                sourceBitmap = null;
                            }
                            imageView.setImageBitmap(sourceBitmap);
                            quoteActive = false;
                            quoteView.setVisibility(View.INVISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            quoteView.setImageBitmap(null);
                        }
                        // Leaving a blend hides the overlay and makes imageView clickable again.
                        overlayView.setVisibility(View.INVISIBLE);
                        imageView.setEnabled(true);
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                        fragmentTransaction.commit();
                    } else if (previousFragment instanceof ToolsFragment) {
                        cropView.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        cropping = false;
                        if (imageView.getTag().toString().equals("effect")) {
                            resetRipple.setVisibility(View.VISIBLE);
                            saveRipple.setVisibility(View.VISIBLE);
                        }
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                        fragmentTransaction.commit();
                    } else if (previousFragment instanceof MainFeaturesFragment) {
                        if (imageView.getTag().toString().equals("effect")) {
                            resetRipple.setVisibility(View.VISIBLE);
                            saveRipple.setVisibility(View.VISIBLE);
                        }
                        // featureMode decides the cleanup: 0 clears the category lists, 2 drops
                        // the worker thread and its buffers, 3 and 5 hide their extra icons, 4, 6
                        // and 7 drop quote, text or pattern layers, and 8 leaves the pixel colour
                        // picker.
                        switch (featureMode) {
                            case 0: {
                                categoryList.setVisibility(View.GONE);
                                horizontalCategoryList.setVisibility(View.GONE);
                                categoryList.setAdapter(null);
                                horizontalCategoryList.setAdapter(null);
                                categoryListVisible = false;
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            case 1: {
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            case 2: {
                                // Frees the slider tools' pixel state and interrupts a worker that
                                // is still running.
                                if (workingBitmap != null) {
                                    workingBitmap.recycle();
                                    workingBitmap = null;
                                }
                                if (pixelBuffer != null) {
                                    pixelBuffer = null;
                                }
                                if (processingThread != null && processingThread.isAlive()) {
                                    processingThread.interrupt();
                                    processingThread = null;
                                }
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            case 3: {
                                rotateColorIcon.setVisibility(View.INVISIBLE);
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            case 4: {
                                if (quoteActive) {
                                    Bitmap sourceBitmap;
                                    try {
                                        //Getting the bitmap
                                        sourceBitmap = MediaStore.Images.Media
                                                .getBitmap(getContentResolver(), imageUri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        sourceBitmap = null;
                                    }
                                    imageView.setImageBitmap(sourceBitmap);
                                    quoteActive = false;
                                    quoteView.setVisibility(View.INVISIBLE);
                                    imageView.setVisibility(View.VISIBLE);
                                    quoteView.setImageBitmap(null);
                                }
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            case 5: {
                                horizontalSplitIcon.setVisibility(View.GONE);
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            case 6: {
                                if (textEditing) {
                                    // Text entities are removed so they are not kept for the next
                                    // time the text tool opens.
                                    if (motionView.getEntityCount() > 0) {
                                        motionView.removeAllEntities();
                                        motionView.clearSelection();
                                    }
                                    Bitmap sourceBitmap;
                                    try {
                                        //Getting the bitmap
                                        sourceBitmap = MediaStore.Images.Media
                                                .getBitmap(getContentResolver(), imageUri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        sourceBitmap = null;
                                    }
                                    imageView.setImageBitmap(sourceBitmap);
                                    textEditing = false;
                                    addTextView.setVisibility(View.INVISIBLE);
                                    motionView.setVisibility(View.INVISIBLE);
                                    imageView.setVisibility(View.VISIBLE);
                                    addTextView.setImageBitmap(null);
                                }
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            case 7: {
                                if (patternActive) {
                                    Bitmap sourceBitmap;
                                    try {
                                        //Getting the bitmap
                                        sourceBitmap = MediaStore.Images.Media
                                                .getBitmap(getContentResolver(), imageUri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        sourceBitmap = null;
                                    }
                                    imageView.setImageBitmap(sourceBitmap);
                                    patternActive = false;
                                    quoteView.setVisibility(View.INVISIBLE);
                                    imageView.setVisibility(View.VISIBLE);
                                    quoteView.setImageBitmap(null);
                                }
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            case 8: {
                                pixelClicked = false;
                                overlayHidden = false;
                                compareIcon.setVisibility(View.INVISIBLE);
                                applyRipple.setVisibility(View.INVISIBLE);
                                pixelPickerView.setVisibility(View.INVISIBLE);
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                                fragmentTransaction.commit();
                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                        fragmentTransaction.commit();
                    }
                    // The top is removed only after the transaction for the entry below has been
                    // committed.
                    fragmentStack.remove(fragmentSize - 1);

                    imageView.setImageURI(imageUri);
                    // This test holds whenever applyRipple is visible; apply and compare are then
                    // hidden, and reset and save return for an effect-tagged view.
                    if (applyRipple.getVisibility() == View.VISIBLE && compareIcon.getVisibility() == View.VISIBLE
                            || applyRipple.getVisibility() == View.VISIBLE) {
                        applyRipple.setVisibility(View.INVISIBLE);
                        compareIcon.setVisibility(View.INVISIBLE);
                        if (imageView.getTag().toString().equals("effect")) {
                            saveRipple.setVisibility(View.VISIBLE);
                            resetRipple.setVisibility(View.VISIBLE);
                        }
                    }
                    // Back at the menu there is nothing below, so the back button is hidden.
                    if (previousFragment instanceof MainFeaturesFragment) {
                        backButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            // Same steps as above, for when the preview popup was never opened.
            if (seekOnePopup != null && seekOnePopup.isShowing()) {
                seekOnePopup.dismiss();
            }

            if (seekThreePopup != null && seekThreePopup.isShowing()) {
                seekThreePopup.dismiss();
            }

            if (seekTwoPopup != null && seekTwoPopup.isShowing()) {
                seekTwoPopup.dismiss();
            }

            if (seekThreeMidPopup != null && seekThreeMidPopup.isShowing()) {
                seekThreeMidPopup.dismiss();
            }

            if (seekFourPopup != null && seekFourPopup.isShowing()) {
                seekFourPopup.dismiss();
            }
            removeStickerLayer();
            hideStickerTool();
            hideSparkleTool();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            int fragmentSize;
            if (fragmentStack != null) {
                fragmentSize = fragmentStack.size();
            } else {
                fragmentSize = 0;
            }

            // A library photo at the menu finishes here before the exit dialog test, as in the
            // branch above.
            if (fragmentSize == 1 && featureLayout.getVisibility() == View.VISIBLE && fromLibrary) {
                finish();
            } else if (fragmentSize == 1 && featureLayout.getVisibility() == View.VISIBLE) {
                showExitDialog(this);
            } else if (fragmentSize == 1 && featureLayout.getVisibility() == View.INVISIBLE) {
                pixelClicked = false;
                overlayHidden = false;
                featureLayout.setVisibility(View.VISIBLE);
                if (imageView.getTag().toString().equals("effect")) {
                    resetRipple.setVisibility(View.VISIBLE);
                    saveRipple.setVisibility(View.VISIBLE);
                }
                imageView.setImageURI(imageUri);
                backButton.setVisibility(View.INVISIBLE);
                cropView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                cropping = false;
                nextRipple.setVisibility(View.INVISIBLE);
                cropButton.setVisibility(View.INVISIBLE);
            } else if (fragmentSize != 1) {
                // Same walk as above: the fragment under the top becomes visible and the top is
                // popped.
                Fragment previousFragment = fragmentStack.get(fragmentSize - 2);
                if (previousFragment instanceof TextPanelFragment) {
                    if (imageView.getTag().toString().equals("effect")) {
                        resetRipple.setVisibility(View.VISIBLE);
                        saveRipple.setVisibility(View.VISIBLE);
                    }
                    if (quoteActive) {
                        Bitmap sourceBitmap;
                        try {
                            //Getting the bitmap
                            sourceBitmap = MediaStore.Images.Media
                                    .getBitmap(getContentResolver(), imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            sourceBitmap = null;
                        }
                        imageView.setImageBitmap(sourceBitmap);
                        quoteActive = false;
                        quoteView.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        quoteView.setImageBitmap(null);
                    }
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                    fragmentTransaction.commit();
                } else if (previousFragment instanceof BlendFragment) {
                    if (imageView.getTag().toString().equals("effect")) {
                        resetRipple.setVisibility(View.VISIBLE);
                        saveRipple.setVisibility(View.VISIBLE);
                    }
                    if (quoteActive) {
                        Bitmap sourceBitmap;
                        try {
                            //Getting the bitmap
                            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            sourceBitmap = null;
                        }
                        imageView.setImageBitmap(sourceBitmap);
                        quoteActive = false;
                        quoteView.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        quoteView.setImageBitmap(null);
                    }
                    overlayView.setVisibility(View.INVISIBLE);
                    imageView.setEnabled(true);
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                    fragmentTransaction.commit();
                } else if (previousFragment instanceof ToolsFragment) {
                    cropView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    cropping = false;
                    if (imageView.getTag().toString().equals("effect")) {
                        resetRipple.setVisibility(View.VISIBLE);
                        saveRipple.setVisibility(View.VISIBLE);
                    }
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                    fragmentTransaction.commit();
                } else if (previousFragment instanceof MainFeaturesFragment) {
                    if (imageView.getTag().toString().equals("effect")) {
                        resetRipple.setVisibility(View.VISIBLE);
                        saveRipple.setVisibility(View.VISIBLE);
                    }
                    switch (featureMode) {
                        case 0: {
                            categoryList.setVisibility(View.GONE);
                            horizontalCategoryList.setVisibility(View.GONE);
                            categoryList.setAdapter(null);
                            horizontalCategoryList.setAdapter(null);
                            categoryListVisible = false;
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        case 1: {
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        case 2: {
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        case 3: {
                            rotateColorIcon.setVisibility(View.INVISIBLE);
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        case 4: {
                            if (quoteActive) {
                                Bitmap sourceBitmap;
                                try {
                                    //Getting the bitmap
                                    sourceBitmap = MediaStore.Images.Media
                                            .getBitmap(getContentResolver(), imageUri);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    sourceBitmap = null;
                                }
                                imageView.setImageBitmap(sourceBitmap);
                                quoteActive = false;
                                quoteView.setVisibility(View.INVISIBLE);
                                imageView.setVisibility(View.VISIBLE);
                                quoteView.setImageBitmap(null);
                            }
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        case 5: {
                            horizontalSplitIcon.setVisibility(View.GONE);
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        case 6: {
                            if (textEditing) {
                                if (motionView.getEntityCount() > 0) {
                                    motionView.removeAllEntities();
                                    motionView.clearSelection();
                                }
                                Bitmap sourceBitmap;
                                try {
                                    //Getting the bitmap
                                    sourceBitmap = MediaStore.Images.Media
                                            .getBitmap(getContentResolver(), imageUri);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    sourceBitmap = null;
                                }
                                imageView.setImageBitmap(sourceBitmap);
                                textEditing = false;
                                addTextView.setVisibility(View.INVISIBLE);
                                motionView.setVisibility(View.INVISIBLE);
                                imageView.setVisibility(View.VISIBLE);
                                addTextView.setImageBitmap(null);
                            }
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        case 7: {
                            if (patternActive) {
                                Bitmap sourceBitmap;
                                try {
                                    //Getting the bitmap
                                    sourceBitmap = MediaStore.Images.Media
                                            .getBitmap(getContentResolver(), imageUri);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    sourceBitmap = null;
                                }
                                imageView.setImageBitmap(sourceBitmap);
                                patternActive = false;
                                quoteView.setVisibility(View.INVISIBLE);
                                imageView.setVisibility(View.VISIBLE);
                                quoteView.setImageBitmap(null);
                            }
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        case 8: {
                            pixelClicked = false;
                            overlayHidden = false;
                            compareIcon.setVisibility(View.INVISIBLE);
                            applyRipple.setVisibility(View.INVISIBLE);
                            pixelPickerView.setVisibility(View.INVISIBLE);
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                            fragmentTransaction.commit();
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    fragmentTransaction.replace(R.id.fragmentFeatureContainer, previousFragment);
                    fragmentTransaction.commit();
                }
                fragmentStack.remove(fragmentSize - 1);

                imageView.setImageURI(imageUri);
                if (applyRipple.getVisibility() == View.VISIBLE && compareIcon.getVisibility() == View.VISIBLE
                        || applyRipple.getVisibility() == View.VISIBLE) {
                    applyRipple.setVisibility(View.INVISIBLE);
                    compareIcon.setVisibility(View.INVISIBLE);
                    if (imageView.getTag().toString().equals("effect")) {
                        saveRipple.setVisibility(View.VISIBLE);
                        resetRipple.setVisibility(View.VISIBLE);
                    }
                }
                if (previousFragment instanceof MainFeaturesFragment) {
                    backButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Free cropping: the ratio lock is turned off, and cropping marks crop mode until Back clears
     * it.
     */
    public void setCropRatioFree() {
        cropping = true;
        AspectRatioHolder ratio = new AspectRatioHolder();
        ratio.fixed = false;
        cropView.setFixedAspectRatio(ratio.fixed);
    }

    /**
     * Locks the crop rectangle to 1:1; the next three methods lock it to 4:3, 16:9 and 9:16, width
     * to height.
     */
    public void setCropRatioSquare() {
        cropping = true;
        AspectRatioHolder ratio = new AspectRatioHolder();
        ratio.fixed = true;
        cropView.setFixedAspectRatio(ratio.fixed);
        ratio.ratio = new Pair<>(1, 1);
        int intX = ratio.ratio.first;
        int intY = ratio.ratio.second;
        cropView.setAspectRatio(intX, intY);
    }

    public void setCropRatioFourThree() {
        cropping = true;
        AspectRatioHolder ratio = new AspectRatioHolder();
        ratio.fixed = true;
        cropView.setFixedAspectRatio(ratio.fixed);
        ratio.ratio = new Pair<>(4, 3);
        int intX = ratio.ratio.first;
        int intY = ratio.ratio.second;
        cropView.setAspectRatio(intX, intY);
    }

    public void setCropRatioSixteenNine() {
        cropping = true;
        AspectRatioHolder ratio = new AspectRatioHolder();
        ratio.fixed = true;
        cropView.setFixedAspectRatio(ratio.fixed);
        ratio.ratio = new Pair<>(16, 9);
        int intX = ratio.ratio.first;
        int intY = ratio.ratio.second;
        cropView.setAspectRatio(intX, intY);
    }

    public void setCropRatioNineSixteen() {
        cropping = true;
        AspectRatioHolder ratio = new AspectRatioHolder();
        ratio.fixed = true;
        cropView.setFixedAspectRatio(ratio.fixed);
        ratio.ratio = new Pair<>(9, 16);
        int intX = ratio.ratio.first;
        int intY = ratio.ratio.second;
        cropView.setAspectRatio(intX, intY);
    }

    /**
     * Decodes the resource through its BitmapDrawable and delegates, so the resource must be a
     * bitmap drawable.
     */
    public void showTwoInputFilterPopup(View view, Class<? extends GPUImageTwoInputFilter> filter, int drawable, double level) {
        showTwoInputFilterPopup(view, filter, ((BitmapDrawable) getResources().getDrawable(drawable)).getBitmap(), level);
    }

    /**
     * The same blend with any overlay bitmap, e.g. a second photo picked from the gallery.
     */
    public void showTwoInputFilterPopup(View view, Class<? extends GPUImageTwoInputFilter> filter, Bitmap overlay, double level) {
        // gpuHandler is made once and reused; onDestroy removes gpuRunnable from it.
        if (gpuHandler == null) {
            gpuHandler = new Handler();
        }
        resultBitmap = null;
        imageView.setImageURI(imageUri);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(seekOneView, ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight);
        seekOnePopup.setAnimationStyle(R.style.Animation);

        SeekBar progressBar = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressView = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView labelView = (TextView) seekOneView.findViewById(R.id.tv_name);

        labelView.setTypeface(fontTypeface);
        progressView.setTypeface(fontTypeface);

        labelView.setText("Intensity");
        // Intensity runs 0..255 and starts at full, matching overlayAlpha.
        progressBar.setMax(255);
        progressBar.setProgress(255);
        progressView.setText("255");
        gpuImage = new GPUImage(this);
        imageView.setImageURI(imageUri);
        // imageView was just reloaded from imageUri, so the GPUImage starts from the working
        // image, not an earlier preview.
        gpuImage.setImage(((BitmapDrawable) imageView.getDrawable()).getBitmap());
        gpuImage.requestRender();
        overlayAlpha = 255;
        gpuFilter = createTwoInputFilter(filter, overlay, overlayAlpha);

        gpuImage.setFilter(gpuFilter);

        resultBitmap = gpuImage.getBitmapWithFilterApplied();
        imageView.setImageBitmap(resultBitmap);
        imageView.setEnabled(true);
        overlayView.setVisibility(View.INVISIBLE);

        // The runnable receives the filter class and the original overlay, not the faded copy.
        gpuRunnable = new FilterApplyRunnable(this, filter, overlay);

        progressBar.setOnSeekBarChangeListener(new AlphaSeekListener(this, progressView));

        // this positions the popup window
        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int NavigationHeight = getNavigationBarHeight();
        if (NavigationHeight == 0) {
            NavigationHeight = 0;
        } else {
            NavigationHeight = NavigationHeight - 10;
        }
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0,
                popupOffset + NavigationHeight - 5);
        seekOnePopup.showAsDropDown(view);
    }

    /**
     * Builds the filter by reflection, so filter needs a public no-argument constructor. The
     * overlay gets the given alpha and is scaled to 480 px wide. Any failure returns null.
     */
    GPUImageFilter createTwoInputFilter(Class<? extends GPUImageTwoInputFilter> filter, Bitmap overlay, int value) {
        GPUImageTwoInputFilter twoInputFilter;
        try {
            // newInstance needs an accessible no-argument constructor; its failures and any from
            // the bitmap steps all end in the catch.
            twoInputFilter = filter.newInstance();

            Bitmap overlayBitmap = applyAlphaToBitmap(overlay, value);

            // 480 px wide with the aspect kept: a 1920 x 1080 overlay becomes 480 x 270.
            Bitmap processedOverlay = scaleBitmap(overlayBitmap, 480);

            twoInputFilter.setBitmap(processedOverlay);

        } catch (Exception e) {
            twoInputFilter = null;
        }
        return twoInputFilter;
    }

    /**
     * Draws source into a cleared ARGB_8888 bitmap of the same size with paint alpha 0..255, so
     * 128 keeps about half of each pixel's opacity; source stays as it is.
     */
    public Bitmap applyAlphaToBitmap(Bitmap source, int alpha) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawARGB(0, 0, 0, 0);

        Paint paint = new Paint();
        paint.setAlpha(alpha);

        canvas.drawBitmap(source, 0, 0, paint);

        return result;
    }

    /**
     * Removes the current StickerControl, the one setStickerViews recorded, from the layer.
     */
    public void removeStickerLayer() {
        stickerLayer.removeView(activeSticker);
    }

    /**
     * Builds a sticker editor in stickerLayer: a StickerContainer holding a StickerControl the
     * size of the layer, and an EraserOverlay added after it. Their listeners and the shared size
     * bar are wired, and setStickerViews records all three so hideStickerTool can take them out.
     */
    public void showStickerTool(int sticker) {
        // Sizes come from the layer's current layout and are 0 if it has not been measured yet.
        int height = stickerLayer.getHeight();
        int width = stickerLayer.getWidth();
        threeDText.setVisibility(View.VISIBLE);
        threeDText.setTextColor(Color.BLACK);
        eraserButton.setVisibility(View.VISIBLE);
        eraserButton.setImageResource(R.drawable.sha_thumb_eraser);

        //Note The Holder
        StickerContainer holder = new StickerContainer(this);
        holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        StickerControl stickerControl = new StickerControl(this, height, width);
        stickerControl.setImageResource(sticker);

        stickerResId = sticker;

        stickerControl.setOperationListener(new StickerEventListener(this, holder));

        FrameLayout.LayoutParams imageViewLayout = new FrameLayout.LayoutParams(width, height);

        holder.addView(stickerControl, imageViewLayout);

        EraserOverlay eraser = new EraserOverlay(this);
        eraser.setVisibility(View.GONE);
        // The eraser view gets a software layer and starts hidden.
        eraser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        threeDText.setOnClickListener(new StickerEditClickListener(this, holder, stickerControl));

        stickerLayer.setDrawingCacheEnabled(true);

        refreshShapeView.setOnClickListener(new StickerToolClickListener(this, sticker));

        eraserButton.setOnClickListener(new StickerSaveClickListener(this, holder, stickerControl, eraser));

        //Initialize The Shape Eraser SeekBar
        SeekBar eraserSeekBar = (SeekBar) eraserSizeBar.findViewById(R.id.seek_bar_name);
        TextView eraserSizeText = (TextView) eraserSizeBar.findViewById(R.id.prgval_view_name);
        TextView labelText = (TextView) eraserSizeBar.findViewById(R.id.tv_name);

        //Initiate The Values
        eraserSeekBar.setMax(100);

        // The bar starts at the eraser's own size, and its listener changes that size.
        eraserSeekBar.setProgress(eraser.eraserSize);
        eraserSizeText.setText("" + eraser.eraserSize);
        labelText.setText("Size");

        eraserSeekBar.setOnSeekBarChangeListener(new EraserSizeSeekListener(this, eraser, eraserSizeText));

        stickerLayer.addView(holder, imageViewLayout);

        // Added after the holder, so it is drawn over the sticker.
        stickerLayer.addView(eraser, imageViewLayout);

        stickerLayer.setVisibility(View.VISIBLE);

        setStickerViews(stickerControl, holder, eraser);

    }

    private void setStickerViews(StickerControl sticker, StickerContainer holderView, EraserOverlay erasableImageView) {
        this.activeSticker = sticker;
        this.stickerContainer = holderView;
        this.eraserOverlay = erasableImageView;
    }

    /**
     * Hides the sticker controls and removes both views. It all runs in one try block because
     * onBackPressed calls it even when no sticker tool is open; any exception is printed and the
     * rest skipped.
     */
    public void hideStickerTool() {
        try {
            eraserSizeBar.setVisibility(View.INVISIBLE);
            threeDText.setVisibility(View.GONE);
            refreshShapeView.setVisibility(View.GONE);
            eraserButton.setVisibility(View.GONE);
            stickerLayer.removeView(stickerContainer);
            stickerLayer.removeView(eraserOverlay);
            // The eraser's bitmap is cleared and released before the reference is dropped.
            if (eraserOverlay != null) {
                eraserOverlay.setImageBitmap(null);
                eraserOverlay.release();
                eraserOverlay = null;
            }
            stickerContainer.clear();
            stickerContainer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a SparkleBrushView over the photo in sparkle mode, masked by the bitmap quoteView shows
     * and the layer's matrix. The erase, sparkle and refresh buttons and the shared size bar are
     * wired to it.
     */
    public void showSparkleTool(int sparkle) {
        int height = stickerLayer.getHeight();
        int width = stickerLayer.getWidth();
        eraserButton.setVisibility(View.VISIBLE);
        sparkleButton.setVisibility(View.VISIBLE);
        stickerLayer.setVisibility(View.VISIBLE);

        SparkleBrushView brush = new SparkleBrushView(this);
        brush.setVisibility(View.GONE);
        brush.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        eraserButton.setImageResource(R.drawable.sha_thumb_eraser);
        refreshShapeView.setVisibility(View.VISIBLE);

        sparkleButton.setImageResource(R.drawable.thumb_sparkle_draw_hover);

        stickerLayer.setDrawingCacheEnabled(true);

        eraserButton.setOnClickListener(new EraseModeClickListener(this, brush));

        sparkleButton.setOnClickListener(new SparkleModeClickListener(this, brush));

        refreshShapeView.setOnClickListener(new SparkleToolClickListener(this, sparkle));

        //Initialize The Shape Eraser SeekBar
        SeekBar eraserSeekBar = (SeekBar) eraserSizeBar.findViewById(R.id.seek_bar_name);
        TextView eraserSizeText = (TextView) eraserSizeBar.findViewById(R.id.prgval_view_name);
        TextView labelText = (TextView) eraserSizeBar.findViewById(R.id.tv_name);

        //Initiate The Values
        eraserSeekBar.setMax(100);

        eraserSeekBar.setProgress(brush.brushSize);
        eraserSizeText.setText("" + brush.brushSize);
        labelText.setText("Size");

        eraserSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this, brush, eraserSizeText));

        FrameLayout.LayoutParams imageViewLayout = new FrameLayout.LayoutParams(width, height);
        stickerLayer.addView(brush, imageViewLayout);

        //Set Parameter To The Doodle
        brush.setIsSparkle(true);
        brush.setIsErase(false);

        // The mask comes from whatever quoteView shows, so that view needs a drawable; the brush
        // is made visible only after the mask is set.
        brush.setMaskImage(Bitmap.createBitmap(drawableToBitmap(quoteView.getDrawable())), stickerLayer.getMatrix(), sparkle);
        setSparkleView(brush);

        brush.setVisibility(View.VISIBLE);
    }

    private void setSparkleView(SparkleBrushView brushView) {
        this.sparkleView = brushView;
    }

    /**
     * A BitmapDrawable gives back its own bitmap, not a copy. Other drawables are drawn into a new
     * ARGB_8888 bitmap of their intrinsic size; one with no size, such as a ColorDrawable (-1),
     * gets a 1 x 1 bitmap filled by its colour.
     */
    public Bitmap drawableToBitmap(Drawable drawableInstance) {
        if (drawableInstance instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawableInstance;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawableInstance.getIntrinsicWidth() <= 0 || drawableInstance.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(drawableInstance.getIntrinsicWidth(), drawableInstance.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawableInstance.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawableInstance.draw(canvas);
        return bitmap;
    }

    /**
     * Can be called with no brush open: release is skipped when sparkleView is null, and any
     * exception is logged.
     */
    public void hideSparkleTool() {
        try {
            sparkleButton.setVisibility(View.GONE);
            refreshShapeView.setVisibility(View.GONE);
            eraserButton.setVisibility(View.GONE);
            eraserSizeBar.setVisibility(View.INVISIBLE);
            stickerLayer.removeView(sparkleView);

            if (sparkleView != null) {
                sparkleView.release();
                sparkleView.setImageBitmap(null);
            }
            sparkleView = null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("_!", " = " + e);
        }
    }

    /**
     * Toggles the discard popup: a call while it shows closes it. Each opening requests a fresh
     * banner ad and attaches new listeners to the cancel, save and discard rows.
     */
    protected void showExitDialog(Activity context) {
        LinearLayout discardCancelLay = (LinearLayout) discardPopupView.findViewById(R.id.cancel_layout);
        LinearLayout discardSaveLay = (LinearLayout) discardPopupView.findViewById(R.id.save_layout);
        LinearLayout discardExitLay = (LinearLayout) discardPopupView.findViewById(R.id.discard_layout);

        if (discardPopup.isShowing()) {
            discardPopup.dismiss();
        } else {
            bannerAd.loadAd(new AdRequest.Builder().build());
            discardPopup.setOutsideTouchable(true);
            discardPopup.showAtLocation(discardPopupView, Gravity.CENTER, 0, 0);
            discardCancelLay.setOnClickListener(new DiscardCancelClickListener(this));
            discardSaveLay.setOnClickListener(new DiscardSaveClickListener(this));
            discardExitLay.setOnClickListener(new DiscardExitClickListener(this));
        }
    }

    /**
     * Tears the screen down in steps. Handler callbacks are removed so no runnable fires later,
     * and views drop their bitmaps before those bitmaps are recycled. mainFragment's adapters are
     * released, the worker is interrupted, and popups and tasks are dropped. RenderScript objects
     * are destroyed, Glide's memory cache is cleared and the view tree is emptied.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //Advertisement assignment
        interstitialAd = null;
        adRequest = null;
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        //assigning the instance to null
        if (firstHandler != null) {
            firstHandler.removeCallbacks(firstRunnable);
        }

        if (secondHandler != null) {
            secondHandler.removeCallbacks(secondRunnable);
        }

        if (gpuHandler != null) {
            gpuHandler.removeCallbacks(gpuRunnable);
        }

        //unbinding all the reference
        applyButton.setImageBitmap(null);
        nextButton.setImageBitmap(null);
        upperBackground.setImageBitmap(null);
        compareView.setImageBitmap(null);
        // imageView stops showing its bitmap here, before resultBitmap and workingBitmap are
        // recycled below.
        imageView.setImageBitmap(null);
        rotateColorIcon.setImageBitmap(null);
        horizontalSplitIcon.setImageBitmap(null);
        overlayView.setImageBitmap(null);
        imageView.release();
        loaderBackground.setImageBitmap(null);
        cropView.setImageBitmap(null);
        backIcon.setImageBitmap(null);
        compareIcon.setImageBitmap(null);
        addTextView.setImageBitmap(null);
        pixelPickerView.setImageBitmap(null);
        motionView.destroyDrawingCache();
        motionView = null;
        if (textLayer != null) {
            textLayer.destroyDrawingCache();
            textLayer.setBackground(null);
            textLayer = null;
        }

        if (previewImage != null) {
            previewImage.setImageBitmap(null);
        }
        if (fragmentStack != null) {
            fragmentStack.clear();
        }

        stickerContainer = null;

        if (refreshShapeView != null) {
            refreshShapeView.setImageBitmap(null);
        }
        if (threeDText != null) {
            threeDText.setText(null);
        }
        if (eraserButton != null) {
            eraserButton.setImageBitmap(null);
        }
        if (sparkleButton != null) {
            sparkleButton.setImageBitmap(null);
        }

        //Fragments destruction
        if (mainFragment.subFeatureAdapter != null) {
            mainFragment.subFeatureAdapter.release();
            mainFragment.subFeatureAdapter = null;
        }
        if (mainFragment.blendAdapter != null) {
            mainFragment.blendAdapter.releaseContext();
            mainFragment.blendAdapter = null;
        }
        if (mainFragment.filterAdapter != null) {
            mainFragment.filterAdapter.releaseContext();
            mainFragment.filterAdapter = null;
        }

        if (currentFragment != null) {
            currentFragment = null;
        }

        //Bitmap destruction
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }

        if (pixelBuffer != null) {
            pixelBuffer = null;
        }

        // interrupt only asks the thread to stop; it may run on briefly after the reference is
        // cleared.
        if (processingThread != null && processingThread.isAlive()) {
            processingThread.interrupt();
            processingThread = null;
        }

        //Destroying the menu views points
        if (seekFourPopup != null) {
            seekFourPopup = null;
            seekFourView = null;
        }
        if (seekThreePopup != null) {
            seekThreePopup = null;
            seekThreeView = null;
        }
        if (seekTwoPopup != null) {
            seekTwoPopup = null;
            seekTwoView = null;
        }
        if (seekThreeMidPopup != null) {
            seekThreeMidPopup = null;
            seekThreeMidView = null;
        }
        if (seekOnePopup != null) {
            seekOnePopup = null;
            seekOneView = null;
        }
        if (discardPopup != null) {
            discardPopup = null;
            discardPopupView = null;
        }

        if (activeSticker != null) {
            activeSticker.setImageBitmap(null);
        }

        if (quoteView != null) {
            quoteView.setImageBitmap(null);
        }

        if (gpuImage != null) {
            gpuImage = null;
        }

        if (gpuFilter != null) {
            gpuFilter.destroy();
        }

        if (overlayView != null) {
            overlayView.setImageBitmap(null);
        }

        loader.destroyDrawingCache();
        loader = null;
        compareIcon.setBackground(null);
        undoButton.setBackground(null);
        resetRipple.setBackground(null);
        saveRipple.setBackground(null);
        fontTypeface = null;

        //Destroying the Render Script instance
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }

        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }

        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }

        if (tempAllocation != null) {
            tempAllocation.destroy();
            tempAllocation = null;
        }

        if (histogramAllocation != null) {
            histogramAllocation.destroy();
            histogramAllocation = null;
        }

        if (lutAllocation != null) {
            lutAllocation.destroy();
            lutAllocation = null;
        }

        blurPreviewTask = null;
        glowBlendTask = null;
        glowTask = null;
        artTask = null;
        styleTask = null;
        adjustTask = null;
        tuneTask = null;
        splitTask = null;
        tintTask = null;
        previewTask = null;
        opacityTask = null;
        // Glide's clearMemory must run on the main thread, where onDestroy runs.
        Glide.get(getApplicationContext()).clearMemory();

        // Runs last, after the fields above are cleared, and walks the whole container.
        recycleViews(mainContainer);
        mainContainer.removeAllViews();

        Runtime.getRuntime().gc();

    }

    /**
     * A GoTo extra of Gallery opens the system picker for any image type with request code 1,
     * which onActivityResult handles; onCreate also calls this directly when it starts with no
     * photo.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goTo = intent.getStringExtra("GoTo");
        if (goTo != null) {
            if (goTo.equals("Gallery")) {
                Intent chooserIntent = new Intent();
                chooserIntent.setType("image/*");
                chooserIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(chooserIntent, "Select Picture"), 1);

            }
        }
    }

    /**
     * The chooser of onNewIntent (request 1): the picked photo opens as onCreate opens one. Other
     * results (the blend's gallery pick) go on to the fragment that asked through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pick is loaded like any other input; the menu fragment is added only while the
        // container is still empty, so a later pick keeps the current fragment.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fromLibrary = false;
            inputUri = data.getData();
            try {
                loadInputImage(inputUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (getSupportFragmentManager().findFragmentById(R.id.fragmentFeatureContainer) == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFeatureContainer, mainFragment).commit();
            }
        }
    }

    /**
     * Walks the view tree depth first: each background loses its callback so it no longer refers
     * to the view, each ImageView drops its bitmap, and each ViewGroup is emptied after its
     * children. AdapterView groups keep their children because AdapterView rejects removeAllViews
     * with an exception.
     */
    private void recycleViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);

        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                recycleViews(vg.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }
    }

}
