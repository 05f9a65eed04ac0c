/*
 * Forwards the click straight to onBackPressed, so the on-screen button and the system Back key
 * run the same code and can't drift apart.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * The back button over the image: climbs one menu level, as the system Back key does.
 */
class BackClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    BackClickListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
