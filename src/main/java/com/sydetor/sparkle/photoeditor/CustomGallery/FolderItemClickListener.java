/*
 * Opens the gallery screen for the tapped folder and passes along the blend flag. It then shows
 * interstitial ads from two providers and queues the next ad request.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final FolderActivity owner;

    FolderItemClickListener(FolderActivity folderActivity) {
        this.owner = folderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.owner, Custom_GalleryActivity.class);
        intent.putExtra("from_blend", this.owner.fromBlend);
        intent.putExtra("custom_gallery_intent", 1);
        // The folder name is looked up by position in the activity's own list, because the
        // adapter's getItem returns null.
        intent.putExtra("folder_name", this.owner.folderNames.get(position));
        this.owner.startActivity(intent);
        // The Heyzap SDK interstitial is shown on every tap; the Google one appears only if a load
        // has already finished, and a fresh request then loads for the next tap.
        InterstitialAd.display(this.owner);
        if (this.owner.interstitialAd.isLoaded()) {
            this.owner.interstitialAd.show();
        }
        this.owner.adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        this.owner.interstitialAd.loadAd(this.owner.adRequest);
    }
}
