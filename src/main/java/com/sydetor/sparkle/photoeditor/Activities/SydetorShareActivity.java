/*
 * Share screen reached after a save. onCreate shows the picture from the intent's Uri, gives each
 * button its own listener holding this activity, and builds the exit popup once. Share listeners
 * read the install-check methods here and the shared fields. Back toggles the popup and loads a
 * new ad each time it opens. onDestroy dismisses the popup and destroys its ad view.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Shown after a save: the saved picture, buttons that send it to Facebook, Instagram, Messenger
 * or WhatsApp, set it as wallpaper or open it in the gallery, and a back button. Back opens a
 * popup that goes home, to the gallery folders, or stays.
 */
public class SydetorShareActivity extends AppCompatActivity {

    /** The saved picture, from the "picture saved loacation" extra (a file:// Uri). */
    Uri pictureUri;
    /** The last install check of a share button. */
    boolean appInstalled;
    /**
     * Shows the saved picture, loaded directly from pictureUri.
     */
    ImageView pictureView;
    View facebookButton, instagramButton, messengerButton, whatsappButton;
    View wallpaperButton, galleryButton, backButton;
    /**
     * Inflated once in onCreate and reused every time the popup opens.
     */
    View exitPopupView;
    PopupWindow exitPopup;
    AdView popupAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The extra is required: with no extra, getStringExtra returns null and Uri.parse throws a
        // NullPointerException.
        pictureUri = Uri.parse(getIntent().getStringExtra("picture saved loacation"));
        pictureView = (ImageView) findViewById(R.id.share_picture);
        pictureView.setImageURI(pictureUri);

        facebookButton = findViewById(R.id.share_facebook);
        instagramButton = findViewById(R.id.share_instagram);
        messengerButton = findViewById(R.id.share_messenger);
        whatsappButton = findViewById(R.id.share_whatsapp);
        wallpaperButton = findViewById(R.id.share_wallpaper);
        galleryButton = findViewById(R.id.share_gallery);
        backButton = findViewById(R.id.share_back);
        // Each listener gets this activity and works through its fields and install checks.
        facebookButton.setOnClickListener(new ShareFacebookListener(this));
        instagramButton.setOnClickListener(new ShareInstagramListener(this));
        messengerButton.setOnClickListener(new ShareMessengerClickListener(this));
        whatsappButton.setOnClickListener(new ShareWhatsappListener(this));
        wallpaperButton.setOnClickListener(new ShareWallpaperListener(this));
        galleryButton.setOnClickListener(new ShareGalleryPreviewListener(this));
        backButton.setOnClickListener(new ShareBackListener(this));

        exitPopupView = getLayoutInflater().inflate(R.layout.share_exit_popup, null);
        // MATCH_PARENT on both sides makes the popup cover the whole window.
        exitPopup = new PopupWindow(exitPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup's banner. Back and Cancel each load a new ad into it, and onDestroy destroys
        // it.
        popupAdView = (AdView) exitPopupView.findViewById(R.id.banner_wrapper_share);
        // Home, Gallery and Cancel are wired once; the popup's views live as long as this
        // activity.
        exitPopupView.findViewById(R.id.share_popup_home).setOnClickListener(new ShareDashboardListener(this));
        exitPopupView.findViewById(R.id.share_popup_gallery).setOnClickListener(new ShareGalleryFolderListener(this));
        exitPopupView.findViewById(R.id.share_popup_cancel).setOnClickListener(new ShareCancelListener(this));
    }

    boolean isFacebookInstalled() {
        // Each of the four checks passes one fixed package name to isInstalled.
        return isInstalled("com.facebook.katana");
    }

    boolean isInstagramInstalled() {
        return isInstalled("com.instagram.android");
    }

    boolean isMessengerInstalled() {
        return isInstalled("com.facebook.orca");
    }

    boolean isWhatsAppInstalled() {
        return isInstalled("com.whatsapp");
    }

    /**
     * getPackageInfo with flags 0 returns normally for an installed package and throws
     * NameNotFoundException otherwise. An absent package therefore gives false rather than an
     * error.
     */
    boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Back closes the exit popup when it is open, otherwise opens it.
     */
    @Override
    public void onBackPressed() {
        if (exitPopup.isShowing()) {
            exitPopup.dismiss();
        } else {
            // A new ad request is made each time the popup opens, before it is shown.
            popupAdView.loadAd(new AdRequest.Builder().build());
            // Anchored to the decor view, which is attached once the activity is showing.
            exitPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when its activity is destroyed leaks its window, so it is closed
        // first.
        if (exitPopup.isShowing()) {
            exitPopup.dismiss();
        }
        // Releases the ad view's resources; it is not used after this.
        popupAdView.destroy();
    }
}
