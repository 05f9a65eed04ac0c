/*
 * Runs a filtered live camera screen. GPUImage draws the preview on a GLSurfaceView, and on-screen
 * controls pick a filter, focus point, exposure, flash, HDR, timer and capture style through
 * listener objects that onCreate builds with this activity. onResume starts the camera through
 * cameraManager and registers an accelerometer listener, and onPause and onDestroy undo this.
 * applyFilterType turns a type index into a filter and passes it to setFilter, which puts one
 * filter on both GPUImage instances. takePicture writes size, focus, rotation, flash and HDR into
 * the camera parameters before capturing, and createOutputFile picks the next numbered JPEG name.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VerticalSeekBar;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.sydetor.sparkle.photoeditor.JavaClass.CameraCapabilities;
import com.sydetor.sparkle.photoeditor.JavaClass.DrawingView;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.AidenFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.AlaskenFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.AuroraFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.AzuraFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.CyanFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.DonneFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.FindlayFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.FionFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.GarnetFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.GoldenEraFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.IndigoFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.KanikaFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.KerriaFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.OriginalFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.SienaFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.SomFilter;
import com.sydetor.sparkle.photoeditor.JavaClass.filters.VioletFilter;
import com.sydetor.sparkle.photoeditor.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

@SuppressWarnings("ALL")
public class SydetorCameraActivity extends AppCompatActivity {

    String lastPhotoPath;
    SeekBar verticalSeekBar;
    /**
     * Sent to Camera.Parameters.setRotation on each capture in takePicture.
     */
    public int rotation;
    GLSurfaceView cameraView;
    Bitmap pendingBitmap;
    DrawingView drawingView;
    public View shutterView;
    /**
     * Lower bounds for picture-size selection in takePicture, each scaled by 1.5 there. The axes
     * cross: a size's height is tested against minPictureWidth and its width against
     * minPictureHeight.
     */
    public float minPictureWidth;
    public float minPictureHeight;
    com.sydetor.sparkle.photoeditor.stickers.FilterListFragment filterFragment;
    /**
     * Camera flash-mode string, starting at "auto". It reaches the camera only at capture, and
     * only on devices that report a flash mode.
     */
    String flashMode;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    int timerSeconds;
    boolean continuousCapture, touchCaptureEnabled;
    Bitmap previewBitmap;
    /**
     * Primary GPUImage, bound to cameraView in onCreate. The secondary instance gets no surface
     * here, but setFilter keeps it on the same filter.
     */
    GPUImage gpuImage;
    CameraCapabilities capabilities;
    public Handler uiHandler;
    float intensity;
    Runnable countdownRunnable;
    Activity activityRef;
    public Handler focusResetHandler;
    Runnable focusResetRunnable;
    public CameraSwitcher cameraManager;
    /**
     * The filter both GPUImage instances render with. It stays null until the first setFilter
     * call, and it is the only filter onDestroy destroys.
     */
    public GPUImageFilter currentFilter;
    Typeface typeface;
    ProgressDialog progressDialog;
    /**
     * Also carries the name of a newly chosen filter, over timerBackground, in applyFilterType.
     * Cancelling a countdown in onBackPressed hides these same two views.
     */
    public TextView timerNumbers;
    TextView displayTag,hdrText;
    public ImageView timerBackground,guideFilter;
    int flashModeIndex = 0;
    /**
     * Weight for each Camera.Area. The Camera API accepts weights from 1 to 1000, so a tapped area
     * gets the maximum.
     */
    final int focusWeight = 1000;
    boolean cameraSwitched = false;
    RippleView rotateRipple,hdrRipple, continuousShotRipple, flashRipple,touchCaptureRipple;
    ImageView rotateIcon,flashIcon,touchCaptureIcon,continuousShotIcon;
    int deviceOrientation, filterIndex = 0;
    /**
     * Read by onBackPressed: while it is true, back cancels the countdown instead of leaving the
     * screen.
     */
    public boolean timerActive = false;

    com.sydetor.sparkle.photoeditor.stickers.CameraDownPanelFragment lowerFragment;
    public Handler countdownHandler;

    RelativeLayout container;

    private GPUImage gpuImageSecondary;

    GPUImageFilter normalFilter,normalAltFilter,kanikaFilter,indigoFilter,somFilter;
    GPUImageFilter violueFilter,donneFilter,findlayFilter,aidenFilter;
    GPUImageFilter goldenEraFilter,auroraFilter,sienaFilter,alaskenFilter,cyanFilter,azuraFilter;
    GPUImageFilter fionFilter,garnetFilter,kerriaFilter;

    GPUImageLookupFilter ortonFilter;
    GPUImageToonFilter toonFilter;
    GPUImageSepiaFilter sepiaFilter;

    private final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Holds the single area from the latest tap. It is null until the first tap, and after that
     * every capture reuses it for focus and metering.
     */
    List<Camera.Area> focusAreas;

    GPUImageSketchFilter sketchFilter;
    long elapsedSeconds = 0;
    int exposureCompensation = 0;
    /**
     * Starts false, matching the grey HDR label set in onCreate. takePicture asks for the HDR
     * scene mode only while it is true.
     */
    boolean hdrEnabled = false;

    @Override
    protected void onResume() {
        // The GL view resumes before the camera starts. A fresh accelerometer listener is
        // registered each time because onPause unregisters the previous one.
        super.onResume();
        cameraView.onResume();
        cameraManager.startCamera();
        registerSensors();
    }

    @Override
    protected void onPause() {
        // Teardown runs in the reverse order of onResume and ends with a 500 ms sleep on the
        // calling thread before super.onPause.
        cameraView.onPause();
        cameraManager.stopCamera();
        sensorManager.unregisterListener(sensorListener);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = this;
        setContentView(R.layout.activity_beauty_camera);

        container = (RelativeLayout)findViewById(R.id.camera_main_container);

        guideFilter = (ImageView)findViewById(R.id.guide_filter);

        // The exposure slider gets its listener below only when the device has a camera.
        verticalSeekBar = (VerticalSeekBar)findViewById(R.id.vertical_Seekbar);

        // The guide overlay appears only when the first_time flag is absent or false. Writing true
        // with a synchronous commit keeps it hidden on every later launch.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        if(!prefs.getBoolean("first_time",false)){
            guideFilter.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_time",true);
            editor.commit();
        }

        // The dialog is indeterminate and the user cannot cancel it. onStop and onDestroy dismiss
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_title));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/oswald_light.ttf");

        shutterView = findViewById(R.id.vcamShutter);
        cameraView = (GLSurfaceView) findViewById(R.id.cameraView);
        // GPUImage renders with OpenGL ES 2.0 shaders, so the context version must be set before
        // setGLSurfaceView installs the renderer. Preserving the context asks GLSurfaceView to
        // keep GL resources across a pause.
        cameraView.setEGLContextClientVersion(2);
        cameraView.setPreserveEGLContextOnPause(true);

        drawingView = (DrawingView) findViewById(R.id.drawingView1);

        timerBackground = (ImageView) findViewById(R.id.timer_background);
        timerNumbers = (TextView) findViewById(R.id.timer_numbers);
        displayTag = (TextView) findViewById(R.id.display_tag);

        timerNumbers.setTypeface(typeface);
        displayTag.setTypeface(typeface);

        rotateIcon = (ImageView) findViewById(R.id.rotate_iv);
        continuousShotIcon = (ImageView) findViewById(R.id.continous_shot_iv);
        touchCaptureIcon = (ImageView) findViewById(R.id.touch_capture_iv);
        hdrText = (TextView) findViewById(R.id.hdr_tv);
        flashIcon = (ImageView) findViewById(R.id.flash_iv);

        rotateRipple = (RippleView) findViewById(R.id.rotate_lay);
        continuousShotRipple = (RippleView) findViewById(R.id.continous_shot_lay);
        touchCaptureRipple = (RippleView)findViewById(R.id.touch_capture_lay);
        hdrRipple = (RippleView)findViewById(R.id.hdr_lay);
        flashRipple = (RippleView) findViewById(R.id.flash_layout);

        gpuImage = new GPUImage(this);
        gpuImageSecondary = new GPUImage(this);
        gpuImage.setGLSurfaceView(cameraView);
        // setRenderMode needs a renderer already set on the view, so it must come after
        // setGLSurfaceView. Frames are then drawn only on request, not continuously.
        cameraView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Queried below to decide whether the switch-camera icon stays visible.
        capabilities = new CameraCapabilities(this);
        cameraManager = new CameraSwitcher(this);

        ViewTreeObserver viewTree = cameraView.getViewTreeObserver();
        // Pre-draw callbacks arrive after layout, so this listener runs when the view's size is
        // known.
        viewTree.addOnPreDrawListener(new CameraSizeListener(this));

        // Created on the main thread, so it posts to the main looper. The countdown and
        // focus-reset runnables are built once and reused, which lets onDestroy remove them by
        // identity.
        uiHandler = new Handler();
        countdownRunnable = new CountdownTicker(this);
        focusResetRunnable = new FocusResetTask(this);

        // Initial control state. Each icon and colour matches the value chosen here, with flash on
        // auto and HDR, continuous shot and touch capture off.
        flashMode = "auto";
        flashIcon.setImageResource(R.drawable.flash_auto);
        hdrText.setTextColor(Color.parseColor("#838383"));
        continuousShotIcon.setImageResource(R.drawable.coun_shot);
        touchCaptureIcon.setImageResource(R.drawable.tch_capture_off);

        // Without a camera feature only a toast is shown. No lower panel is added and no control
        // listener is attached, yet onResume still calls startCamera.
        if (!getBaseContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), "Your device doesn't have camera!", Toast.LENGTH_SHORT).show();
        } else {
            // The lower control panel fills R.id.lower_fragment. onBackPressed puts a fresh one in
            // the same container when the filter list is showing.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            lowerFragment = new com.sydetor.sparkle.photoeditor.stickers.CameraDownPanelFragment();
            ft.replace(R.id.lower_fragment, lowerFragment);
            ft.commit();

            verticalSeekBar.setOnSeekBarChangeListener(new ExposureSeekListener(this));
            cameraView.setOnTouchListener(new CameraGestureListener(this,this));

            flashRipple.setOnRippleCompleteListener(new FlashToggleListener(this));

            continuousShotRipple.setOnRippleCompleteListener(new ContinuousCaptureListener(this));

            // Rotation is wired through setOnClickListener, while the other controls use the
            // ripple-complete listener.
            rotateRipple.setOnClickListener(new CameraSwitchListener(this));

            // switching cameras only makes sense when both cameras are available
            if (!(capabilities.hasBackCamera() && capabilities.hasFrontCamera())) {
                rotateIcon.setVisibility(View.GONE);
            }

            touchCaptureRipple.setOnRippleCompleteListener(new TouchCaptureListener(this));
            hdrRipple.setOnRippleCompleteListener(new HdrToggleListener(this));
         }
    }

    void animateLabel(final TextView view) {
        // AlphaAnimation changes only how the view is drawn, not its visibility or alpha property.
        // Any state left after the one-second fade is up to the listener that receives the view.
        Animation mFadeOutAnimation = new AlphaAnimation(1f, 0f);
        mFadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        mFadeOutAnimation.setDuration(1000);
        mFadeOutAnimation.setAnimationListener(new HideViewAnimationListener(this,view));
        view.startAnimation(mFadeOutAnimation);
    }

    private void fadeOutTextWithBadge(final TextView view) {
        // One Animation instance is started on both the label and timerBackground. They fade in
        // step, and the listener hears the events of that one shared animation.
        Animation mFadeOutAnimation = new AlphaAnimation(1f, 0f);
        mFadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        mFadeOutAnimation.setDuration(1000);
        mFadeOutAnimation.setAnimationListener(new CameraHideAnimationListener(this,view));
        view.startAnimation(mFadeOutAnimation);
        timerBackground.startAnimation(mFadeOutAnimation);
    }

    public void applyFilterType(int filterType) {
        // Both views are shown before the switch, so the label appears even for a type the switch
        // does not handle.
        timerBackground.setVisibility(View.VISIBLE);
        timerNumbers.setVisibility(View.VISIBLE);

        // Any filter choice ends the first-launch guide: the overlay is hidden and its bitmap
        // released.
        if(guideFilter != null){
            guideFilter.setVisibility(View.INVISIBLE);
            guideFilter.setImageBitmap(null);
        }
        // Types run 0..27, and both 0 and 27 give an OriginalFilter labelled "Normal". Any other
        // value changes no filter but still shows and fades the previous label. A new filter is
        // released only when setFilter kept the current one; the one it installed stays live.
        switch (filterType)
        {
            case 0:
                normalFilter = new OriginalFilter();
                setFilter(normalFilter);
                timerNumbers.setText("Normal");
                // Example: with a KanikaFilter current, choosing type 0 installs this
                // OriginalFilter, so it equals currentFilter and survives. Choosing type 0 again
                // builds a second OriginalFilter; setFilter refuses it, so it is destroyed here.
                try {
                    if (normalFilter != null && normalFilter != currentFilter) {
                        normalFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 1:
                kanikaFilter = new KanikaFilter(this);
                setFilter(kanikaFilter);
                timerNumbers.setText("Kanika");
                try {
                    if (kanikaFilter != null && kanikaFilter != currentFilter) {
                        kanikaFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 2:
                indigoFilter = new IndigoFilter(this);
                setFilter(indigoFilter);
                timerNumbers.setText("Indigo");
                try {
                    if (indigoFilter != null && indigoFilter != currentFilter) {
                        indigoFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 3:
                somFilter = new SomFilter(this);
                setFilter(somFilter);
                timerNumbers.setText("Som");
                try {
                    if (somFilter != null && somFilter != currentFilter) {
                        somFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 4:
                violueFilter = new VioletFilter(this);
                setFilter(violueFilter);
                timerNumbers.setText("Violue");
                try {
                    if (violueFilter != null && violueFilter != currentFilter) {
                        violueFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 5:
                donneFilter = new DonneFilter(this);
                setFilter(donneFilter);
                timerNumbers.setText("Donne");
                try {
                    if (donneFilter != null && donneFilter != currentFilter) {
                        donneFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 6:
                findlayFilter = new FindlayFilter(this);
                setFilter(findlayFilter);
                timerNumbers.setText("Findlay");
                try {
                    if (findlayFilter != null && findlayFilter != currentFilter) {
                        findlayFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 7:
                aidenFilter = new AidenFilter(this);
                setFilter(aidenFilter);
                timerNumbers.setText("Aiden");
                try {
                    if (aidenFilter != null && aidenFilter != currentFilter) {
                        aidenFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 8:
                goldenEraFilter = new GoldenEraFilter(this);
                setFilter(goldenEraFilter);
                timerNumbers.setText("Golden Era");
                try {
                    if (goldenEraFilter != null && goldenEraFilter != currentFilter) {
                        goldenEraFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 9:
                auroraFilter = new AuroraFilter(this);
                setFilter(auroraFilter);
                timerNumbers.setText("Aurora");
                try {
                    if (auroraFilter != null && auroraFilter != currentFilter) {
                        auroraFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 10:
                sienaFilter = new SienaFilter(this);
                setFilter(sienaFilter);
                timerNumbers.setText("Siena");
                try {
                    if (sienaFilter != null && sienaFilter != currentFilter) {
                        sienaFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 11:
                alaskenFilter = new AlaskenFilter(this);
                setFilter(alaskenFilter);
                timerNumbers.setText("Alasken");
                try {
                    if (alaskenFilter != null && alaskenFilter != currentFilter) {
                        alaskenFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 12:
                azuraFilter = new AzuraFilter(this);
                setFilter(azuraFilter);
                timerNumbers.setText("Azura");
                try {
                    if (azuraFilter != null && azuraFilter != currentFilter) {
                        azuraFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 13:
                fionFilter = new FionFilter(this);
                setFilter(fionFilter);
                timerNumbers.setText("Fion");
                try {
                    if (fionFilter != null && fionFilter != currentFilter) {
                        fionFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 14:
                garnetFilter = new GarnetFilter(this);
                setFilter(garnetFilter);
                timerNumbers.setText("Garnet");
                try {
                    if (garnetFilter != null && garnetFilter != currentFilter) {
                        garnetFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 15:
                sketchFilter = new GPUImageSketchFilter();
                setFilter(sketchFilter);
                timerNumbers.setText("Sketch");
                try {
                    if (sketchFilter != null && sketchFilter != currentFilter) {
                        sketchFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 16:
                ortonFilter = new GPUImageLookupFilter();
                // The lookup bitmap is decoded from resources every time this type is chosen and
                // handed to the lookup filter before setFilter.
                Bitmap lookupImage = BitmapFactory.decodeResource(getResources(), R.drawable.orton_amatorka);
                ortonFilter
                        .setBitmap(lookupImage);
                setFilter(ortonFilter);
                timerNumbers.setText("Orton");
                try {
                    if (ortonFilter != null && ortonFilter != currentFilter) {
                        ortonFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 17:
                kerriaFilter = new KerriaFilter(this);
                setFilter(kerriaFilter);
                timerNumbers.setText("Kerria");
                try {
                    if (kerriaFilter != null && kerriaFilter != currentFilter) {
                        kerriaFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 18:
                toonFilter = new GPUImageToonFilter();
                setFilter(toonFilter);
                timerNumbers.setText("Toon");
                try {
                    if (toonFilter != null && toonFilter != currentFilter) {
                        toonFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 19:
                embossFilter = new GPUImageEmbossFilter();
                setFilter(embossFilter);
                timerNumbers.setText("Emboss");
                try {
                    if (embossFilter != null && embossFilter != currentFilter) {
                        embossFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 20:
                grayscaleFilter = new GPUImageGrayscaleFilter();
                setFilter(grayscaleFilter);
                timerNumbers.setText("Gray Scale");
                try {
                    if (grayscaleFilter != null && grayscaleFilter != currentFilter) {
                        grayscaleFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 21:
                sepiaFilter = new GPUImageSepiaFilter();
                setFilter(sepiaFilter);
                timerNumbers.setText("Sepia");
                try {
                    if (sepiaFilter != null && sepiaFilter != currentFilter) {
                        sepiaFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 22:
                smoothToonFilter = new GPUImageSmoothToonFilter();
                setFilter(smoothToonFilter);
                timerNumbers.setText("Smooth");
                try {
                    if (smoothToonFilter != null && smoothToonFilter != currentFilter) {
                        smoothToonFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 23:
                // Full intensity, with a fixed RGBA tint passed as four floats.
                monochromeFilter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                setFilter(monochromeFilter);
                timerNumbers.setText("Monochrome");
                try {
                    if (monochromeFilter != null && monochromeFilter != currentFilter) {
                        monochromeFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 24:
                sobelEdgeFilter = new GPUImageSobelEdgeDetection();
                setFilter(sobelEdgeFilter);
                timerNumbers.setText("Sobel Edge");
                try {
                    if (sobelEdgeFilter != null && sobelEdgeFilter != currentFilter) {
                        sobelEdgeFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 25:
                dilationFilter = new GPUImageDilationFilter();
                setFilter(dilationFilter);
                timerNumbers.setText("Dilation");
                try {
                    if (dilationFilter != null && dilationFilter != currentFilter) {
                        dilationFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 26:
                cyanFilter = new CyanFilter(this);
                // Here the label is set before setFilter, which does not change the result.
                timerNumbers.setText("Cyan");
                setFilter(cyanFilter);
                try {
                    if (cyanFilter != null && cyanFilter != currentFilter) {
                        cyanFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 27:
                normalAltFilter = new OriginalFilter();
                setFilter(normalAltFilter);
                timerNumbers.setText("Normal");
                try {
                    if (normalAltFilter != null && normalAltFilter != currentFilter) {
                        normalAltFilter.destroy();
                    }
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            default:
                break;
        }
        // Runs for every type, including values outside the switch, and fades the label and its
        // background over one second.
        fadeOutTextWithBadge(timerNumbers);
    }

    /**
     * Swaps the filter only when none is set yet or the new one is of a different class. A null
     * argument, or another instance of the current class, is ignored. So choosing type 0 and then
     * 27 keeps the first OriginalFilter. Both GPUImage instances always share the same filter
     * object.
     */
    public void setFilter( GPUImageFilter filter) {
        // When no filter is set yet, this first test accepts any argument, null included.
        if (currentFilter == null
                || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
            currentFilter = filter;
            gpuImage.setFilter(currentFilter);
            gpuImageSecondary.setFilter(currentFilter);
        }
    }

    /**
     * Only records the countdown length; a tap with touch capture on starts the countdown.
     */
    public void setTimerSeconds(int seconds) {
        timerSeconds = seconds;
    }

    private void registerSensors() {
        // Each call builds a new listener and overwrites the field, so only the latest listener
        // can be unregistered later. SENSOR_DELAY_GAME asks for frequent accelerometer updates.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new CameraOrientationListener(this);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    void focusOnTouch(MotionEvent event) {
        float tapX = event.getX();
        float tapY = event.getY();

        // A 200 by 200 pixel square centred on the tap, then clamped to the view's visible bounds.
        // Example: a tap at (50, 50) gives left and top of -50, which are clamped to 0.
        Rect focusRect = new Rect((int) (tapX - 100), (int) (tapY - 100), (int) (tapX + 100), (int) (tapY + 100));
        Rect screenBounds = new Rect();
        cameraView.getLocalVisibleRect(screenBounds);

        if (focusRect.left < screenBounds.left) {
            focusRect.left = screenBounds.left;
        }
        if (focusRect.right > screenBounds.right) {
            focusRect.right = screenBounds.right;
        }
        if (focusRect.top < screenBounds.top) {
            focusRect.top = screenBounds.top;
        }
        if (focusRect.bottom > screenBounds.bottom) {
            focusRect.bottom = screenBounds.bottom;
        }
        // map view coordinates to the camera's -1000..1000 focus space
        int adjustedLeft = focusRect.left * 2000 / cameraView.getWidth() - 1000;
        // Multiplying before dividing keeps integer precision, and the division truncates.
        // Example: a 1080 by 1920 view and a tap at (540, 960) give a square of 440..640 by
        // 860..1060, which maps to -186..185 by -105..104. A clamped edge at 0 maps to -1000.
        int adjustedTop = focusRect.top * 2000 / cameraView.getHeight() - 1000;
        int adjustedRight = focusRect.right * 2000 / cameraView.getWidth() - 1000;
        int adjustedBottom = focusRect.bottom * 2000 / cameraView.getHeight() - 1000;

        Rect targetRect = new Rect(adjustedLeft, adjustedTop, adjustedRight, adjustedBottom);
        // requestAutoFocus sets this area on the camera; takePicture sets it again for each shot.
        requestAutoFocus(targetRect);

        // The drawn square uses view coordinates, not the converted camera ones.
        drawingView.setFocusArea(true, focusRect);
        drawingView.invalidate();
        // Each tap makes a new Handler and posts the reset for one second later. Posts from
        // earlier taps are not removed here, and onDestroy can remove the runnable only from the
        // latest handler.
        focusResetHandler = new Handler();
        focusResetHandler.postDelayed(focusResetRunnable, 1000);
    }

    public void requestAutoFocus(Rect region) {
        try {
            // The field is replaced before any camera call, so takePicture uses the new area even
            // if the calls below throw.
            focusAreas = new ArrayList<>();
            Camera.Area area = new Camera.Area(region, focusWeight);
            focusAreas.add(area);
            // The area must be on the camera before autofocus starts, where the camera takes areas.
            Camera.Parameters focusParams = cameraManager.camera.getParameters();
            // A maximum of zero means the device takes no focus areas; autofocus then still runs
            // on the camera's own region.
            if (focusParams.getMaxNumFocusAreas() > 0) {
                focusParams.setFocusAreas(focusAreas);
                cameraManager.camera.setParameters(focusParams);
            }
            // CameraAutoFocusListener receives the autofocus result.
            cameraManager.camera.autoFocus(new CameraAutoFocusListener(this));
        } catch (Exception ex) {
            // Any exception, including one from a null camera, is printed and swallowed, so
            // focusOnTouch still goes on to draw its square.
            ex.printStackTrace();
        }
    }

    public void takePicture() {
        final Camera.Parameters cameraParams = cameraManager.camera.getParameters();
        List<Camera.Size> availableSizes = cameraParams.getSupportedPictureSizes();
        // The order comes from PreviewSizeComparator, reversed, and the selection loop below
        // depends on it.
        Collections.sort(availableSizes, Collections.reverseOrder(new PreviewSizeComparator(this)));

        // The fallback is the last size in that order. The loop walks from the first size, keeps
        // each one that passes the 1.5 test and stops at the first that fails. Example: minimums
        // of 720 wide and 1280 high need a height of 1080 and a width of 1920. Walking 4000x3000,
        // 1920x1080, 1280x720 keeps 1920x1080 and stops. If the first size fails, the fallback
        // stays.
        Camera.Size selectedSize = availableSizes.get(availableSizes.size() - 1);
        for (Camera.Size size : availableSizes) {
            if ((size.height >= minPictureWidth * 1.5) && (size.width >= minPictureHeight * 1.5)) {
                selectedSize = size;
            } else {
                break;
            }
        }
        if (selectedSize != null) {
            cameraParams.setPictureSize(selectedSize.width, selectedSize.height);
        }

        // Unlike in requestAutoFocus, no area count is checked here. If the camera rejects these
        // values, setParameters throws into the catch below.
        if(focusAreas != null){
            cameraParams.setFocusAreas(focusAreas);
            cameraParams.setMeteringAreas(focusAreas);
        }

        cameraParams.setRotation(rotation);

        // getFlashMode returns null when the camera has no flash setting, so the flash mode is
        // written only where it is supported.
        if (cameraParams.getFlashMode() != null) {
            cameraParams.setFlashMode(flashMode);
        }

        if (hdrEnabled) {
            // Only the presence of a scene-mode list is checked, not that HDR is in it. An
            // unsupported mode can make setParameters throw.
            if (cameraParams.getSupportedSceneModes() != null) {
                cameraParams.setSceneMode(Camera.Parameters.SCENE_MODE_HDR);
            }
          }

        try {
            cameraManager.camera.setParameters(cameraParams);
        }catch (Exception e){
          // After a throw, the capture still goes ahead with whatever parameters the camera
          // already holds. The toast shows only if HDR was requested.
          if(hdrEnabled){
              cameraParams.remove("hdr");
              Toast.makeText(this,"Your Device does not support HDR+ mode",Toast.LENGTH_LONG).show();
          }
        }
        // Only the JPEG callback is given. Preview stops after takePicture, and CaptureController
        // receives the encoded bytes.
        cameraManager.camera.takePicture(null, null, new CaptureController(this));
    }

    public Bitmap cropCenter(Bitmap source, int targetWidth, int targetHeight) {
        if (source == null) {
            return null;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Crops when the source reaches the target in at least one axis, keeping the centre and
        // never exceeding the source. Example: 4000x3000 into 3000x3000 gives offset (500, 0) and
        // a 3000x3000 crop. 800x600 into 1000x500 gives offset (0, 50) and an 800x500 crop. A
        // source smaller in both axes comes back unchanged.
        if (sourceWidth >= targetWidth || sourceHeight >= targetHeight) {
            int xOffset = (sourceWidth > targetWidth) ? (sourceWidth - targetWidth) / 2 : 0;
            int yOffset = (sourceHeight > targetHeight) ? (sourceHeight - targetHeight) / 2 : 0;

            int cropWidth = (targetWidth > sourceWidth) ? sourceWidth : targetWidth;
            int cropHeight = (targetHeight > sourceHeight) ? sourceHeight : targetHeight;

            source = Bitmap.createBitmap(source, xOffset, yOffset, cropWidth, cropHeight);

        }

        return source;
    }

    public void playShutterAnimation() {
        shutterView.setVisibility(View.VISIBLE);
        // The view is made visible at alpha 0, so the start delay shows nothing.
        shutterView.setAlpha(0f);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(shutterView, "alpha", 0f, 0.8f);
        fadeIn.setDuration(100);
        fadeIn.setStartDelay(100);
        fadeIn.setInterpolator(accelerateInterpolator);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(shutterView, "alpha", 0.8f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setInterpolator(decelerateInterpolator);

        AnimatorSet shutterAnimation = new AnimatorSet();
        // 400 ms in all: a 100 ms delay, 100 ms up to 0.8 alpha, then 200 ms back down to 0.
        shutterAnimation.playSequentially(fadeIn, fadeOut);
        shutterAnimation.addListener(new AnimationEndListener(this));
        shutterAnimation.start();
    }

    final File createOutputFile() {
        // Two paths name the folder. file comes from the public Pictures directory and is used for
        // creating and existence checks. picturesPath, built from the external storage root, is
        // what findLatestFile scans.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File file = new File(path + "/Photo Sparkle Editor");

        String picturesPath = Environment.getExternalStorageDirectory()+"/Pictures/"+"Photo Sparkle Editor";

        if (!file.exists()) {
            file.mkdirs();
        }

        // Names follow SXSQ_<n>.jpg. An empty folder, or one whose listing fails, gives SXSQ_1.jpg
        // at once.
        File[] filesPresented = file.listFiles();
        File outputFile;

        String fileToCheck = "";

        if (filesPresented != null &&filesPresented.length > 0) {
            // The newest file by modification time sets the base, not the highest number. Example:
            // a newest SXSQ_9.jpg gives 10 even if SXSQ_20.jpg exists, and an existing SXSQ_10.jpg
            // moves the loop on to 11.
            File latestFile = findLatestFile(picturesPath);
            fileToCheck = latestFile.getName();
            if (fileToCheck.matches("SXSQ_[0-9]+\\.jpg")) {
                // Numbers on from the newest shot, past any name already taken.
                String digits = fileToCheck.replaceAll("[^0-9]", "");
                int lastPicNumber = Integer.parseInt(digits);
                int num = 1 + lastPicNumber;
                outputFile = new File(file, "SXSQ_" + num + ".jpg");
                while (outputFile.exists()) {
                    num = 1 + num;
                    outputFile = new File(file, "SXSQ_" + num + ".jpg");
                }
            } else {
                // A newest file with another name makes the count start at 1 and step past each
                // taken name.
                int index = 1;
                outputFile = new File(file, "SXSQ_" + index + ".jpg");
                while (outputFile.exists()) {
                    index++;
                    outputFile = new File(file, "SXSQ_" + index + ".jpg");
                }
            }
        } else {
            outputFile = new File(file, "SXSQ_1.jpg");
        }
        return outputFile;
    }

    public File findLatestFile(String dirPath) {
        File directory = new File(dirPath);

        // CameraFileOnlyFilter decides which directory entries take part.
        FileFilter fileFilter = new CameraFileOnlyFilter(this);
        File[] files = directory.listFiles(fileFilter);

        // The strict comparison keeps the first of several files that share the newest timestamp.
        // Returns null when CameraFileOnlyFilter lets nothing through.
        long lastModifiedTime = Long.MIN_VALUE;
        File chosenFile = null;

        for (File file : files) {
            if (file.lastModified() > lastModifiedTime) {
                chosenFile = file;
                lastModifiedTime = file.lastModified();
            }
        }

        return chosenFile;
    }

    @Override
    public void onBackPressed() {
        // Back handles one state per press, in this order: a visible filter list, then a running
        // countdown, then leaving the screen.
        filterFragment = (com.sydetor.sparkle.photoeditor.stickers.FilterListFragment) getSupportFragmentManager().findFragmentByTag("CAMERA_FILTER_FRAGMENT");
        if (filterFragment != null && filterFragment.isVisible()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // A new panel replaces the filter list rather than a back stack being popped. The new
            // panel is not stored in lowerFragment.
            com.sydetor.sparkle.photoeditor.stickers.CameraDownPanelFragment lower_fragment = new com.sydetor.sparkle.photoeditor.stickers.CameraDownPanelFragment();
            // Custom animations must be set before replace for it to use them.
            ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
            ft.replace(R.id.lower_fragment, lower_fragment);
            ft.commit();
        } else if (timerActive) {
            // countdownHandler is assigned when a countdown starts, so timerActive must
            // never be true before it exists. The null token removes every pending callback and
            // message.
            countdownHandler.removeCallbacksAndMessages(null);
            timerBackground.setVisibility(View.GONE);
            timerNumbers.setVisibility(View.GONE);
            timerActive = false;
        } else {
            finish();
        }
    }

    private void releaseViewTree(View rootView) {
        // Detaching the drawable callback stops the background from keeping a reference back to
        // the view.
        if (rootView.getBackground() != null)
            rootView.getBackground().setCallback(null);

        if (rootView instanceof ImageView) {
            ((ImageView) rootView).setImageBitmap(null);
        } else if (rootView instanceof ViewGroup) {
            // Children are visited before the group is emptied, so the whole tree is cleared depth
            // first.
            ViewGroup group = (ViewGroup) rootView;
            for (int child = 0; child < group.getChildCount(); child++) {
                releaseViewTree(group.getChildAt(child));
            }
            // AdapterView rejects removeAllViews with UnsupportedOperationException, so its
            // children stay attached.
            if (!(rootView instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }

    /**
     * TargetApi covers View.setBackground, which needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener made by the latest registerSensors call, after onPause has
        // already done so once.
        sensorManager.unregisterListener(sensorListener);

        if (progressDialog != null) progressDialog.dismiss();

        // Only the stored runnables are removed, and only from the latest handler objects.
        if (countdownHandler != null) countdownHandler.removeCallbacks(countdownRunnable);

        if (focusResetHandler != null) focusResetHandler.removeCallbacks(focusResetRunnable);

        if (gpuImage != null) gpuImage = null;
        if (gpuImageSecondary != null) gpuImageSecondary = null;

        if (drawingView != null) {
            drawingView.destroyDrawingCache();
            drawingView = null;
        }
        if (shutterView != null) {
            shutterView.setBackground(null);
            shutterView = null;
        }

        if (drawingView != null) {
            drawingView.destroyDrawingCache();
            drawingView = null;
        }

        // The cast expects cameraView to sit directly in a RelativeLayout. The view is detached
        // first, then its surface callback is run by hand, the surface released and the callback
        // removed. cameraManager is cleared only inside this block.
        if (cameraView != null) {
            RelativeLayout parent = (RelativeLayout) cameraView.getParent();
            parent.removeView(cameraView);
            cameraView.surfaceDestroyed(cameraView.getHolder());
            cameraView.getHolder().getSurface().release();
            cameraView.getHolder().removeCallback(cameraView);
            cameraView.destroyDrawingCache();
            cameraView = null;
            cameraManager = null;
        }

        if(guideFilter != null){
            guideFilter.setImageBitmap(null);
        }

        if (timerBackground != null) {
            timerBackground.setImageBitmap(null);
        }

        // Only the current filter is destroyed here; the filter fields below are only set to null.
        if (currentFilter != null) {
            currentFilter.destroy();
            currentFilter = null;
        }

        rotateIcon.setImageBitmap(null);
        continuousShotIcon.setImageBitmap(null);
        flashIcon.setImageBitmap(null);
        touchCaptureIcon.setImageBitmap(null);

        rotateRipple.setBackground(null);
        hdrRipple.setBackground(null);
        touchCaptureRipple.setBackground(null);
        continuousShotRipple.setBackground(null);
        flashRipple.setBackground(null);

        rotateIcon = null;
        continuousShotIcon = null;
        flashIcon = null;
        touchCaptureIcon = null;
        rotateRipple = null;
        hdrRipple = null;
        touchCaptureRipple = null;
        continuousShotRipple = null;
        flashRipple = null;

        if (filterFragment != null) filterFragment = null;

        if (lowerFragment != null) lowerFragment = null;

        capabilities = null;
        normalFilter = null;
        smoothToonFilter = null;
        ortonFilter = null;
        toonFilter = null;
        embossFilter = null;
        grayscaleFilter = null;
        sepiaFilter = null;
        smoothToonFilter = null;
        monochromeFilter = null;
        sobelEdgeFilter = null;
        dilationFilter = null;
        sketchFilter = null;
        normalAltFilter = null;
        auroraFilter = null;
        kanikaFilter = null;
        indigoFilter = null;
        somFilter = null;
        violueFilter = null;
        donneFilter = null;

       // Glide's clearMemory must run on the main thread, which is where onDestroy runs.
       Glide.get(getApplicationContext()).clearMemory();

        // The container tree is emptied recursively before the container's own views are removed
        // and the reference dropped.
        releaseViewTree(container);
        container.removeAllViews();

        activityRef = null;
        container =  null;

        // Only a hint to the runtime; a collection is not guaranteed.
        Runtime.getRuntime().gc();
    }

    /**
     * Java fields may follow methods. These six are set by filter types 19, 20 and 22 to 25 and
     * set to null in onDestroy.
     */
    GPUImageGrayscaleFilter grayscaleFilter;
    GPUImageEmbossFilter embossFilter;
    GPUImageMonochromeFilter monochromeFilter;
    GPUImageSmoothToonFilter smoothToonFilter;
    GPUImageSobelEdgeDetection sobelEdgeFilter;
    GPUImageDilationFilter dilationFilter;

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is dismissed whenever the screen stops, so it does not stay up after the
        // activity is hidden.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
