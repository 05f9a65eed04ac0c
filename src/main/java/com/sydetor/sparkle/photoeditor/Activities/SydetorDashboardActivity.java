/*
 * Runs the dashboard screen. onCreate may first launch a notification activity, subscribes to
 * messaging topics, preloads two interstitials, wires the icon and spin click handlers, fills and
 * sizes three slot wheels from the screen dimensions, and inflates three full-screen popups for
 * preview, slot result and exit. A randomly chosen drawable is decoded and blurred through one
 * shared RenderScript context: setBackgroundImage builds the allocations, and BackgroundBlurTask
 * uses them with blurAndCopy off the main thread. showResult turns a slot outcome into text on the
 * result popup, and onBackPressed closes open popups in a fixed order or opens the exit popup.
 * onDestroy releases bitmaps, allocations, banners and view references.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.heyzap.sdk.ads.HeyzapAds;
import com.sydetor.sparkle.photoeditor.JavaClass.WheelItem;
import com.sydetor.sparkle.photoeditor.JavaClass.WheelView;
import com.sydetor.sparkle.photoeditor.Noti_interstitial;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.rating.RatingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SydetorDashboardActivity extends AppCompatActivity {

    ImageView settingIcon, galleryIcon, cameraIcon, gridIcon;
    ImageView originalImageView, blurImageView, touchIcon, blackHoverView;
    LinearLayout lowerBackground, upperBackground, previewImgLayout;
    RelativeLayout longPressLayout;
    TextView landscapeLabel, gridLabel, settingLabel, galleryLabel, cameraLabel;
    ImageView previewImage, spinButton;
    TextView rouletteResultText;
    WheelView slotWheelLeft, slotWheelMiddle, slotWheelRight;

    /**
     * Target of the latest blur. outputAllocation is bound to this bitmap, and onDestroy recycles
     * it.
     */
    Bitmap blurredBitmap;
    /**
     * This allocation and outputAllocation are replaced on every setBackgroundImage call. They are
     * destroyed there only when the previous blur task has finished, and otherwise in onDestroy.
     */
    Allocation inputAllocation;
    Allocation outputAllocation;
    /**
     * Created on the first setBackgroundImage call and shared by every later blur until onDestroy
     * destroys it.
     */
    RenderScript renderScript;
    BackgroundBlurTask blurTask;
    LinearLayout tileFooter, tileLayout1, tileLayout2, tileLayout3, tileLayout4, upperBackground2, lowerBackground2;
    ImageView tileImage1, tileImage2, tileImage3, tileImage4;
    TextView tileLabel1, tileLabel2, tileLabel3, tileLabel4, tileLabel5;
    AdView previewBannerAd, rouletteBannerAd, exitBannerAd;
    View menuView, longPressView, roulettePopupView, exitPopupView;
    PopupWindow menuWindow, longPressWindow, rouletteWindow, exitWindow;

    /**
     * Background drawables. onCreate and the preview-close path in onBackPressed pick one by
     * random index and pass it to setBackgroundImage.
     */
    int[] dashIcons = {R.drawable.dash_1, R.drawable.dash_2, R.drawable.dash_3, R.drawable.dash_4, R.drawable.dash_5, R.drawable.dash_6,
            R.drawable.dash_7, R.drawable.dash_8, R.drawable.dash_9, R.drawable.dash_10, R.drawable.dash_11};
    LinearLayout mainContainer;
    Typeface titleTypeface;
    int randomIndex, screenHeight;
    int leftSlotValue, middleSlotValue, rightSlotValue;
    boolean spinInProgress;
    public static int spinCount = 0;
    RatingDialog ratingDialog;
    /**
     * Static, so each onCreate overwrites it with the instance for the newest activity.
     */
    public static FirebaseAnalytics analytics;

    Animation slideUpAnimation;
    Random random;

    private final int initialSlot = 0;
    final int delayMillis = 2500;
    List<WheelItem> leftSlotItems, middleSlotItems, rightSlotItems;
    Random slotRandom;
    int[] fruitImages1 = {R.drawable.apple, R.drawable.cherry_dash, R.drawable.grapes};
    int[] fruitImages2 = {R.drawable.apple, R.drawable.cherry_dash, R.drawable.grapes};
    int[] fruitImages3 = {R.drawable.apple, R.drawable.cherry_dash, R.drawable.grapes};
    int[] fruitTags1 = {R.string.apple_tag, R.string.cherry_tag, R.string.Grapes_tag};
    int[] fruitTags2 = {R.string.apple_tag, R.string.cherry_tag, R.string.Grapes_tag};
    int[] fruitTags3 = {R.string.apple_tag, R.string.cherry_tag, R.string.Grapes_tag};

    InterstitialAd primaryInterstitial, secondaryInterstitial;
    /**
     * Preferences file that holds the topic_subscribe counter read in onCreate.
     */
    private final String instaPreferencesName = "preferences_insta";

    SharedPreferences instaPreferences, notificationPreferences;

    private DisplayMetrics displayMetrics;

    /**
     * Bound to this activity. Its message handling is in ModeResultHandler.
     */
    Handler handler = new ModeResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the stored noti_interstitial value is anything other than "1" (the default),
        // Noti_interstitial is started first. Setup of this screen still continues below it.
        notificationPreferences = getSharedPreferences("Notification", MODE_PRIVATE);
        if (!notificationPreferences.getString("noti_interstitial", "1").equals("1")) {
            Intent notificationIntent = new Intent(this, Noti_interstitial.class);     /*intent for noti_interstitial*/
            // NEW_TASK allows the start from this context as its own task, and CLEAR_TOP removes
            // activities above an existing instance of the target.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(notificationIntent);
        }
        // Started with the publisher id before the layout is set, so the SDK is running before any
        // popup close calls InterstitialAd.display.
        HeyzapAds.start(getResources().getString(R.string.publisher_id), this);
        setContentView(R.layout.activity_dashboard);

        analytics = FirebaseAnalytics.getInstance(this);

        //notificaitons
        instaPreferences = this.getSharedPreferences(instaPreferencesName, Context.MODE_PRIVATE);
        // topic_subscribe counts subscription rounds. At 0 both topics are subscribed and 1 is
        // stored. At 1 they are subscribed again and 2 is stored. At 2 or above nothing happens.
        // When offline nothing is stored, so the same step is tried on the next creation.
        if (instaPreferences.getInt("topic_subscribe", 0) == 0) {
            if (isOnline(this)) {
                FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.notification_topic_name));
                FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.notification_app_topic_name));
                SharedPreferences.Editor editor = instaPreferences.edit();
                editor.putInt("topic_subscribe", 1);
                // commit writes synchronously, so the counter is on disk before setup continues.
                editor.commit();
            }
        } else if (instaPreferences.getInt("topic_subscribe", 0) == 1) {
            if (isOnline(this)) {
                FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.notification_topic_name));
                FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.notification_app_topic_name));
                SharedPreferences.Editor editor = instaPreferences.edit();
                editor.putInt("topic_subscribe", 2);
                editor.commit();
            }
        }

        // Both interstitials use the same unit id and are loaded up front. onBackPressed shows
        // primary after the slot popup closes and secondary after the preview popup closes, and
        // reloads each one right after.
        primaryInterstitial = new InterstitialAd(this);
        primaryInterstitial.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        primaryInterstitial.loadAd(adRequest);

        secondaryInterstitial = new InterstitialAd(this);
        secondaryInterstitial.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        secondaryInterstitial.loadAd(adRequest2);

        // Built once per activity instance. The chained settings make it non-cancelable with a
        // star threshold of 3 and showAfter(3); what those mean is handled inside RatingDialog.
        if (ratingDialog == null) {
            ratingDialog = new RatingDialog(SydetorDashboardActivity.this, getResources().getString(R.string.rating_email_id));
        }
        /*-- dialog box info*/
        ratingDialog.setMessage(getResources().getString(R.string.rate_message)).setTitle(getResources().getString(R.string.rate_title)).setCancelable(false).setStarThreshold(3).showAfter(3);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);


        instaPreferences = getSharedPreferences(instaPreferencesName, Context.MODE_PRIVATE);
        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/oswald_light.ttf");
        displayMetrics = getResources().getDisplayMetrics();
        // Taken from resource metrics. The sizing code further down uses its own local
        // screenHeight instead.
        screenHeight = displayMetrics.heightPixels;

        settingIcon = (ImageView) findViewById(R.id.setting_iv);
        galleryIcon = (ImageView) findViewById(R.id.gallery_iv);
        cameraIcon = (ImageView) findViewById(R.id.camera_iv);
        gridIcon = (ImageView) findViewById(R.id.grid_iv);
        originalImageView = (ImageView) findViewById(R.id.original_image_iv);
        blurImageView = (ImageView) findViewById(R.id.blur_image_iv);
        touchIcon = (ImageView) findViewById(R.id.touch_iv);
        blackHoverView = (ImageView) findViewById(R.id.black_hover_iv);


        lowerBackground = (LinearLayout) findViewById(R.id.dash_lower_bg);
        upperBackground = (LinearLayout) findViewById(R.id.dash_upper_bg);
        mainContainer = (LinearLayout) findViewById(R.id.dash_main_container);

        spinButton = (ImageView) findViewById(R.id.dash_spin);
        slotWheelLeft = (WheelView) findViewById(R.id.wheel1);
        slotWheelMiddle = (WheelView) findViewById(R.id.wheel2);
        slotWheelRight = (WheelView) findViewById(R.id.wheel3);

        leftSlotItems = new ArrayList<WheelItem>();
        middleSlotItems = new ArrayList<WheelItem>();
        rightSlotItems = new ArrayList<WheelItem>();
        // Each wheel gets three items. The factory is given the wheel number (1 to 3) and the item
        // index (0 to 2).
        leftSlotItems.add(new SlotViewFactory(this, 1, 0));
        leftSlotItems.add(new SlotViewFactory(this, 1, 1));
        leftSlotItems.add(new SlotViewFactory(this, 1, 2));
        slotWheelLeft.setSlotItems(leftSlotItems);

        middleSlotItems.add(new SlotViewFactory(this, 2, 0));
        middleSlotItems.add(new SlotViewFactory(this, 2, 1));
        middleSlotItems.add(new SlotViewFactory(this, 2, 2));
        slotWheelMiddle.setSlotItems(middleSlotItems);

        rightSlotItems.add(new SlotViewFactory(this, 3, 0));
        rightSlotItems.add(new SlotViewFactory(this, 3, 1));
        rightSlotItems.add(new SlotViewFactory(this, 3, 2));
        slotWheelRight.setSlotItems(rightSlotItems);

        // Each wheel shows two items at a time within the height set below.
        slotWheelLeft.setNumberOfVisibleItems(2);
        slotWheelMiddle.setNumberOfVisibleItems(2);
        slotWheelRight.setNumberOfVisibleItems(2);

        slotWheelLeft.setWheelBackground(getResources().getDrawable(R.drawable.slot_bg));
        slotWheelMiddle.setWheelBackground(getResources().getDrawable(R.drawable.slot_bg));
        slotWheelRight.setWheelBackground(getResources().getDrawable(R.drawable.slot_bg));


        // Each wheel reports the end of its scroll to its own listener object. The spin button's
        // listener is attached next.
        slotWheelLeft.setScrollFinishedListener(new LeftSlotListener(this));
        slotWheelMiddle.setScrollFinishedListener(new MiddleSlotListener(this));
        slotWheelRight.setScrollFinishedListener(new RightSlotListener(this));

        spinButton.setOnClickListener(new SpinClickListener(this));

        // These local metrics shadow the screenHeight field. All wheel sizing below uses the local
        // values.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        int screenWidth = displayMetrics.widthPixels;


        final float scale = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels, rounded. For example, density 2.0 gives (int) 10.5 = 10 px.
        int gap = (int) (5.0f * scale + 0.5f);


        int wheelWidth, width, wheelHeight;

        // Landscape gives the wheels 65% of the width and 60% of the height. Portrait gives 90%
        // and 35%. Example in portrait at 1080x1920: width 972, height 672.
        if (screenWidth > screenHeight) {
            wheelWidth = (screenWidth * 65) / 100;
            wheelHeight = (screenHeight * 60) / 100;
        } else {
            Log.e("_!dash", "inside else");
            wheelWidth = (screenWidth * 90) / 100;
            wheelHeight = (screenHeight * 35) / 100;
        }

        // Two gaps are removed because the middle and right wheels each get a gap-sized left
        // margin. Continuing the example with gap 10: 972 - 20 = 952, so each wheel is 952 / 3 =
        // 317 px wide.
        wheelWidth = wheelWidth - (gap * 2);
        width = wheelWidth / 3;

        // now set your layout params
        final LinearLayout.LayoutParams wheelLeftLayoutParams = (LinearLayout.LayoutParams) slotWheelLeft.getLayoutParams();
        wheelLeftLayoutParams.width = width;
        wheelLeftLayoutParams.height = wheelHeight;

        final LinearLayout.LayoutParams wheelMiddleLayoutParams = (LinearLayout.LayoutParams) slotWheelMiddle.getLayoutParams();
        wheelMiddleLayoutParams.width = width;
        wheelMiddleLayoutParams.height = wheelHeight;
        wheelMiddleLayoutParams.leftMargin = gap;

        final LinearLayout.LayoutParams wheelRightLayoutParams = (LinearLayout.LayoutParams) slotWheelRight.getLayoutParams();
        wheelRightLayoutParams.width = width;
        wheelRightLayoutParams.height = wheelHeight;
        wheelRightLayoutParams.leftMargin = gap;


        View thickLine1 = findViewById(R.id.thickLine1);
        View thickLine2 = findViewById(R.id.thickLine2);

        // Both border lines span the three wheels plus both gaps, which restores the pre-gap width
        // (972 in the example).
        final RelativeLayout.LayoutParams borderLeftLayoutParams = (RelativeLayout.LayoutParams) thickLine1.getLayoutParams();
        borderLeftLayoutParams.width = wheelWidth + (gap * 2);


        final RelativeLayout.LayoutParams borderRIghtLayoutParams = (RelativeLayout.LayoutParams) thickLine2.getLayoutParams();
        borderRIghtLayoutParams.width = wheelWidth + (gap * 2);


        longPressLayout = (RelativeLayout) findViewById(R.id.longpress_layout);

        landscapeLabel = (TextView) findViewById(R.id.landscape_txtView);
        galleryLabel = (TextView) findViewById(R.id.gallery_tv);
        cameraLabel = (TextView) findViewById(R.id.camera_tv);
        settingLabel = (TextView) findViewById(R.id.setting_tv);
        gridLabel = (TextView) findViewById(R.id.grid_tv);

        // Each popup is inflated once with no parent and wrapped in a full-screen window. They are
        // shown later with showAtLocation and reused across shows.
        longPressView = getLayoutInflater().inflate(R.layout.longpress_popup, null);
        longPressWindow = new PopupWindow(longPressView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        previewImage = (ImageView) longPressView.findViewById(R.id.preview_iv);
        previewImgLayout = (LinearLayout) longPressView.findViewById(R.id.preview_img_layout);

        previewBannerAd = (AdView) longPressView.findViewById(R.id.banner_wrapper_blur);
        // Each popup's banner starts loading now, so it can have content by the time the popup
        // first appears.
        previewBannerAd.loadAd(new AdRequest.Builder().build());

        roulettePopupView = getLayoutInflater().inflate(R.layout.roulette_popup, null);
        rouletteWindow = new PopupWindow(roulettePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rouletteResultText = (TextView) roulettePopupView.findViewById(R.id.roulette_selected_num_tv);

        rouletteBannerAd = (AdView) roulettePopupView.findViewById(R.id.banner_wrapper_slot);
        rouletteBannerAd.loadAd(new AdRequest.Builder().build());

        exitPopupView = getLayoutInflater().inflate(R.layout.exit_popup, null);
        exitWindow = new PopupWindow(exitPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exitBannerAd = (AdView) exitPopupView.findViewById(R.id.banner_wrapper_exit);
        exitBannerAd.loadAd(new AdRequest.Builder().build());

        settingLabel.setTypeface(titleTypeface);
        galleryLabel.setTypeface(titleTypeface);
        cameraLabel.setTypeface(titleTypeface);
        gridLabel.setTypeface(titleTypeface);

        random = new Random();
        // Picks the first background from dashIcons and starts its blur.
        randomIndex = random.nextInt(10);

        setBackgroundImage(dashIcons[randomIndex]);

        // Each listener object receives this activity so it can reach the fields and methods here.
        longPressLayout.setOnLongClickListener(new LongPressPreviewListener(this));

        settingIcon.setOnClickListener(new SettingsClickListener(this));

        galleryIcon.setOnClickListener(new GalleryClickListener(this));

        gridIcon.setOnClickListener(new GridClickListener(this));

        cameraIcon.setOnClickListener(new CameraClickListener(this));

    }

    /**
     * Requests a native ad for the native_fb_2 placement using the application context.
     * NativeAdLoadListener gets both the ad and contentView to act on once loading reports back.
     */
    public void showNativeAd(final View contentView) {

        final NativeAd nativeAd = new NativeAd(getApplicationContext(), getResources().getString(R.string.native_fb_2));

        nativeAd.setAdListener(new NativeAdLoadListener(this, nativeAd, contentView));

        nativeAd.loadAd();
    }

    /**
     * Returns true only when an active network exists, reports connected-or-connecting, and is
     * also available and connected. A network that is only connecting therefore returns false.
     */
    public boolean isNetworkConnected() {
        boolean isConnected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting()) {
                if (connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                    isConnected = true;
                }
            }
        }

        return isConnected;
    }

    /**
     * Makes the same checks as isNetworkConnected, but against the connectivity service of the
     * given context. onCreate uses it to gate the topic subscriptions.
     */
    public boolean isOnline(Context context) {

        boolean isConnected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting()) {
                if (connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                    isConnected = true;
                }
            }
        }

        return isConnected;
    }

    /**
     * Asks the launcher, through the legacy install-shortcut broadcast, to add a home icon that
     * opens targetClass with the "GoTo" extra set to name. The broadcast returns no result, so the
     * toast appears whether or not any launcher handled it.
     */
    public void addHomeShortcut(String name, int iconResId, Class<?> targetClass) {
        Intent shortcutintent = new Intent(getApplicationContext(), targetClass);
        shortcutintent.putExtra("GoTo", name);
        // The launcher starts this inner intent when the icon is tapped.
        shortcutintent.setAction(Intent.ACTION_MAIN);

        // Then, set up the broadcast intent for the launcher
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutintent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), iconResId);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);

        Toast.makeText(this, "\"" + name + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Walks the tree depth-first. It detaches background drawable callbacks and clears ImageView
     * bitmaps. ViewGroups are emptied after their children are processed, except AdapterViews,
     * whose removeAllViews throws UnsupportedOperationException.
     */
    private void recycleViewTree(View v) {
        // Clearing the callback stops the drawable from holding a reference back to this view.
        if (v.getBackground() != null)
            v.getBackground().setCallback(null);

        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(null);

        else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                recycleViewTree(vg.getChildAt(i));
            }

            if (!(v instanceof AdapterView))
                vg.removeAllViews();
        }
    }

    /**
     * Decodes resId and prepares an output bitmap of the same size and config, with RenderScript
     * allocations bound to both, then starts a background task for the blur. One RenderScript
     * context serves every call; each call makes new allocations and releases the previous ones
     * once their blur has finished.
     */
    public void setBackgroundImage(int resId) {

        // Created only once, so repeated background changes share a single RenderScript context.
        if (renderScript == null) {
            renderScript = RenderScript.create(this);
        }
        // Allocations from a task that has not finished are not destroyed here. The fields are
        // simply overwritten with new ones below.
        if (blurTask != null && blurTask.getStatus() == AsyncTask.Status.FINISHED) {
            inputAllocation.destroy();
            outputAllocation.destroy();
        }

        // Decoded as ARGB_8888, which matches the U8_4 element that blurAndCopy uses.
        Bitmap inputBitmap = decodeBitmap(resId);

        inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        // Same width, height and config as the source, so the output allocation matches the input
        // allocation in size and element type.
        blurredBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());

        outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);

        // Cancel any running blur task
        if (blurTask != null) {
            // cancel(false) does not interrupt a doInBackground that is already running. It only
            // marks the task as cancelled before the new one starts.
            blurTask.cancel(false);
        }
        blurTask = new BackgroundBlurTask(this);
        blurTask.execute();
    }

    /**
     * Creates a new intrinsic blur script for each call and applies radius 25, the largest radius
     * ScriptIntrinsicBlur accepts. It reads inputAllocation, writes outputAllocation, and then
     * copies the pixels into targetBitmap. Both allocations must share dimensions and the U8_4
     * layout.
     */
    void blurAndCopy(Allocation inputAllocation, Allocation outputAllocation, Bitmap targetBitmap) {
        // Blur the image
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(25f);
        blur.setInput(inputAllocation);
        blur.forEach(outputAllocation);

        // Copy the result into the bitmap
        outputAllocation.copyTo(targetBitmap);
    }

    final Bitmap decodeBitmap(int resId) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Four bytes per pixel in RGBA order, matching Element.U8_4 in blurAndCopy.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return BitmapFactory.decodeResource(this.getResources(), resId, options);
    }

    /**
     * Re-enables the spin button, then fills the slot popup. Positions 1, 2 and 3 insert the
     * apple, cherry or grapes word into the result_text format and use the highlight color.
     * Position 4 shows try_again_text in white. Any other value leaves result null, which the
     * TextView shows as empty text.
     */
    final void showResult(int position) {

        spinButton.setEnabled(true);
        String result = null;
        Resources resources = getResources();

        if (position == 1) {
            String firstWord = resources.getString(R.string.fruit_apple);

            result = String.format(resources.getString(R.string.result_text), firstWord);
            rouletteResultText.setTextColor(getResources().getColor(R.color.grid_hover_color));

        } else if (position == 2) {
            String firstWord = resources.getString(R.string.fruit_cherry);
            result = String.format(resources.getString(R.string.result_text), firstWord);
            rouletteResultText.setTextColor(getResources().getColor(R.color.grid_hover_color));

        } else if (position == 3) {
            String firstWord = resources.getString(R.string.fruit_grapes);

            result = String.format(resources.getString(R.string.result_text), firstWord);
            rouletteResultText.setTextColor(getResources().getColor(R.color.grid_hover_color));

        } else if (position == 4) {
            result = getResources().getString(R.string.try_again_text);
            rouletteResultText.setTextColor(getResources().getColor(R.color.white));
        }
        rouletteResultText.setText(result);
        // Outside touches are not set up to close this popup. In this class, onBackPressed is the
        // path that dismisses it.
        rouletteWindow.setOutsideTouchable(false);
        rouletteWindow.showAtLocation(roulettePopupView, Gravity.CENTER, 0, 0);

    }

    /**
     * Closes popups in this order: the menu (if it exists), then preview, then slot result, then
     * exit. If none is showing, it opens the exit popup. menuWindow is not created in onCreate and
     * can be null, so the else branch runs the same chain without the menu check.
     */
    @Override
    public void onBackPressed() {

        // Looked up on every back press because the listeners on these two layouts are attached
        // again each time the exit popup opens.
        LinearLayout cancelLayout = (LinearLayout) exitPopupView.findViewById(R.id.cancel_layout);
        LinearLayout exitLayout = (LinearLayout) exitPopupView.findViewById(R.id.exit_layout);
        AdRequest adRequest;
        if (menuWindow != null) {
            if (menuWindow.isShowing()) {
                menuWindow.dismiss();
            } else if (longPressWindow.isShowing()) {
                longPressWindow.dismiss();
                // Closing the preview shows the SDK interstitial and the secondary one if it is
                // loaded. It then reloads the secondary regardless, so the next close has a fresh
                // ad.
                com.heyzap.sdk.ads.InterstitialAd.display(this);
                if (secondaryInterstitial.isLoaded()) {
                    secondaryInterstitial.show();
                }
                adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                secondaryInterstitial.loadAd(adRequest);
                // Clears the preview bitmap, starts a blur of a newly chosen background, refreshes
                // the preview banner and brings back the long-press layout and blur view.
                previewImage.setImageBitmap(null);
                random = new Random();
                randomIndex = random.nextInt(10);
                setBackgroundImage(dashIcons[randomIndex]);
                previewBannerAd.loadAd(new AdRequest.Builder().build());
                longPressLayout.setVisibility(View.VISIBLE);
                blurImageView.setVisibility(View.VISIBLE);
            } else if (rouletteWindow.isShowing()) {
                rouletteWindow.dismiss();
                // Closing the slot popup shows interstitials the same way, but with the primary
                // ad, and then reloads that ad and the slot banner.
                com.heyzap.sdk.ads.InterstitialAd.display(this);
                if (primaryInterstitial.isLoaded()) {
                    primaryInterstitial.show();
                }
                adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                primaryInterstitial.loadAd(adRequest);
                rouletteBannerAd.loadAd(new AdRequest.Builder().build());
            } else if (exitWindow.isShowing()) {
                exitWindow.dismiss();
            } else {
                // The exit banner is reloaded on every opening. The popup accepts outside touches,
                // unlike the slot popup.
                exitBannerAd.loadAd(new AdRequest.Builder().build());
                exitWindow.setOutsideTouchable(true);
                exitWindow.showAtLocation(exitPopupView, Gravity.CENTER, 0, 0);
                // The branch for a null menuWindow attaches the same two listeners.
                cancelLayout.setOnClickListener(new ExitCancelListener(this));
                exitLayout.setOnClickListener(new DismissAndFinishListener(this));
            }
        } else {
            // Same chain as the branch above, without the menuWindow check.
            if (longPressWindow.isShowing()) {
                longPressWindow.dismiss();
                com.heyzap.sdk.ads.InterstitialAd.display(this);
                if (secondaryInterstitial.isLoaded()) {
                    secondaryInterstitial.show();
                }
                adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                secondaryInterstitial.loadAd(adRequest);
                previewImage.setImageBitmap(null);
                random = new Random();
                randomIndex = random.nextInt(10);
                setBackgroundImage(dashIcons[randomIndex]);
                previewBannerAd.loadAd(new AdRequest.Builder().build());
                longPressLayout.setVisibility(View.VISIBLE);
                blurImageView.setVisibility(View.VISIBLE);
            } else if (rouletteWindow.isShowing()) {
                rouletteWindow.dismiss();
                com.heyzap.sdk.ads.InterstitialAd.display(this);
                if (primaryInterstitial.isLoaded()) {
                    primaryInterstitial.show();
                }
                adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                primaryInterstitial.loadAd(adRequest);
                rouletteBannerAd.loadAd(new AdRequest.Builder().build());
            } else if (exitWindow.isShowing()) {
                exitWindow.dismiss();
            } else {
                exitBannerAd.loadAd(new AdRequest.Builder().build());
                exitWindow.setOutsideTouchable(true);
                exitWindow.showAtLocation(exitPopupView, Gravity.CENTER, 0, 0);
                cancelLayout.setOnClickListener(new ExitCancelListener(this));
                exitLayout.setOnClickListener(new DismissAndFinishListener(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        secondaryInterstitial = null;
        primaryInterstitial = null;
        ratingDialog = null;
        titleTypeface = null;
        dashIcons = null;
        slideUpAnimation = null;
        // Clears drawables on the main views before their references are dropped.
        settingIcon.setImageBitmap(null);
        galleryIcon.setImageBitmap(null);
        gridIcon.setImageBitmap(null);
        cameraIcon.setImageBitmap(null);
        originalImageView.setImageBitmap(null);
        blurImageView.setImageBitmap(null);
        touchIcon.setImageBitmap(null);
        blackHoverView.setImageBitmap(null);
        lowerBackground.setBackground(null);
        upperBackground.setBackground(null);
        longPressLayout.setBackground(null);
        previewImage.setImageBitmap(null);
        spinButton.setImageBitmap(null);
        slotWheelLeft.setBackground(null);
        slotWheelMiddle.setBackground(null);
        slotWheelRight.setBackground(null);


        //dashboard object
        settingIcon = null;
        galleryIcon = null;
        gridIcon = null;
        cameraIcon = null;
        originalImageView = null;
        blurImageView = null;
        touchIcon = null;
        blackHoverView = null;
        lowerBackground = null;
        upperBackground = null;
        galleryLabel = null;
        cameraLabel = null;
        gridLabel = null;
        settingLabel = null;
        longPressLayout = null;
        previewImage = null;
        previewImgLayout = null;
        spinButton = null;
        rouletteResultText = null;
        slotWheelLeft = null;
        slotWheelRight = null;
        slotWheelMiddle = null;
        fruitImages1 = null;
        fruitImages2 = null;
        fruitImages3 = null;
        fruitTags1 = null;
        fruitTags2 = null;
        fruitTags3 = null;
        // Lists are cleared before being nulled, so the factory items lose their references even
        // if other code still holds a list.
        leftSlotItems.clear();
        leftSlotItems = null;
        middleSlotItems.clear();
        middleSlotItems = null;
        rightSlotItems.clear();
        rightSlotItems = null;

        // Each native resource is released only if it exists and is then nulled, so no destroy or
        // recycle is repeated on it.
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

        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }

        random = null;
        blurTask = null;

        longPressWindow = null;
        longPressView = null;
        rouletteWindow = null;
        roulettePopupView = null;
        exitPopupView = null;
        exitWindow = null;

        // AdView.destroy stops each banner and releases its resources before its reference is
        // dropped.
        exitBannerAd.destroy();
        exitBannerAd = null;
        rouletteBannerAd.destroy();
        rouletteBannerAd = null;
        previewBannerAd.destroy();
        previewBannerAd = null;

        // onCreate does not assign the tile and menu fields, so they can be null. An exception
        // here is printed and skips the rest of this block, and teardown continues after it.
        try {
            tileImage1.setImageBitmap(null);
            tileImage2.setImageBitmap(null);
            tileImage4.setImageBitmap(null);
            tileImage3.setImageBitmap(null);
            tileFooter.setBackground(null);
            tileLayout1.setBackground(null);
            tileLayout2.setBackground(null);
            tileLayout3.setBackground(null);
            tileLayout4.setBackground(null);
            tileLayout1 = null;
            tileLayout2 = null;
            tileLayout3 = null;
            tileLayout4 = null;
            tileImage4 = null;
            tileImage3 = null;
            tileImage1 = null;
            tileImage2 = null;
            tileLabel5 = null;
            tileLabel2 = null;
            tileLabel1 = null;
            tileLabel4 = null;
            tileLabel3 = null;
            tileFooter = null;

            tileLayout1 = null;
            tileLayout2 = null;
            tileLayout3 = null;
            tileLayout4 = null;
            menuView = null;
            menuWindow = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears the shared image cache's memory, then walks and empties the main container.
        Glide.get(this.getApplicationContext()).clearMemory();
        // recycleViewTree empties nested groups. The call after it empties the container itself,
        // since a LinearLayout is not an AdapterView.
        recycleViewTree(mainContainer);
        mainContainer.removeAllViews();
        mainContainer = null;


        // Only a request to the runtime. Collection is not guaranteed to happen at this point.
        Runtime.getRuntime().gc();
    }

}
