/*
 * Shows the interstitial from onCreate and finishes at once without setting a content view, so the
 * activity adds no screen of its own.
 */
package com.sydetor.sparkle.photoeditor;

import android.app.Activity;
import android.os.Bundle;

import com.heyzap.sdk.ads.InterstitialAd;

/**
 * Opened by the dashboard when a notification has set the "noti_interstitial" preference to
 * anything but "1": shows an interstitial and finishes, leaving the dashboard behind it.
 */
public class Noti_interstitial extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd.display(this);
        finish();
    }
}
