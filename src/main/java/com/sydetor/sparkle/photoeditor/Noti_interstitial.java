package com.sydetor.sparkle.photoeditor;

import android.app.Activity;
import android.os.Bundle;

import com.heyzap.sdk.ads.InterstitialAd;

/**
 * Opened by the dashboard when a notification has set the "noti_interstitial" preference to
 * anything but "1": shows an interstitial, sets the preference back to "1" so that the next launch
 * skips this screen, and finishes, leaving the dashboard behind it.
 */
public class Noti_interstitial extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("Notification", MODE_PRIVATE).edit().putString("noti_interstitial", "1").commit();
        InterstitialAd.display(this);
        finish();
    }
}
