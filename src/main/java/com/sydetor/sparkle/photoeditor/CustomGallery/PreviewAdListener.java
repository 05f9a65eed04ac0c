/*
 * When a ripple on the preview screen finishes, shows the Heyzap SDK interstitial, then the Google
 * one if loaded. It then starts loading the next Google ad so a later tap can show it.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.InterstitialAd;

class PreviewAdListener implements RippleView.OnRippleCompleteListener {

    final Gallery_preview owner;

    PreviewAdListener(Gallery_preview gallery_preview) {
        this.owner = gallery_preview;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        InterstitialAd.display(this.owner);
        if (this.owner.interstitialAd.isLoaded()) {
            this.owner.interstitialAd.show();
        }
        this.owner.adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        this.owner.interstitialAd.loadAd(this.owner.adRequest);
    }
}
