/*
 * A full-screen pager over the same image list the grid showed. The list is rebuilt from the
 * intent's custom_gallery and folder_name extras, and the pager opens at the passed position. The
 * four ripple buttons each get a listener holding this activity. They work through its shared
 * fields, such as currentPath and currentUri, and scanMedia reports a changed file to the media
 * scanner. An interstitial ad is requested at start.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;

/**
 * Pages through the images of a folder (custom_gallery 1) or of the whole media store (0), opened
 * at the tapped position, with delete, share, edit and ad controls.
 */
public class Gallery_preview extends AppCompatActivity {

    ArrayList<Uri> images;
    ViewPager pager;
    ImagePagerAdapter pagerAdapter;
    Uri outputUri;
    /**
     * Path of the file that scanMedia reports. It must be set before scanMedia is called.
     */
    String currentPath;
    Uri currentUri;
    int position;
    RippleView deleteButton, shareButton, editButton, adButton;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);
        // The default of 0 opens on the first image, which is the newest.
        position = getIntent().getIntExtra("position", 0);
        // Only the position is passed, so the list is built again exactly as the grid built it.
        images = GalleryGridFragment.listImages(this, getIntent().getIntExtra("custom_gallery", 0),
                getIntent().getStringExtra("folder_name"));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);

        pager = (ViewPager) findViewById(R.id.preview_pager);
        pagerAdapter = new ImagePagerAdapter(this, images);
        pager.setAdapter(pagerAdapter);
        // Set after the adapter, since the pager has no pages to move to before then.
        pager.setCurrentItem(position);

        deleteButton = (RippleView) findViewById(R.id.preview_delete);
        shareButton = (RippleView) findViewById(R.id.preview_share);
        editButton = (RippleView) findViewById(R.id.preview_edit);
        adButton = (RippleView) findViewById(R.id.preview_ad);
        deleteButton.setOnRippleCompleteListener(new PreviewDeleteListener(this));
        shareButton.setOnRippleCompleteListener(new PreviewShareListener(this));
        editButton.setOnRippleCompleteListener(new PreviewFeaturesListener(this));
        adButton.setOnRippleCompleteListener(new PreviewAdListener(this));
    }

    /**
     * Tells the media store that the file at currentPath has changed (here: was deleted), so that
     * galleries drop it.
     */
    void scanMedia() {
        // The scan runs asynchronously: MediaScanListener is called once it finishes, not before
        // this method returns.
        MediaScannerConnection.scanFile(this, new String[]{currentPath}, null, new MediaScanListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagerAdapter.clearContext();
    }
}
