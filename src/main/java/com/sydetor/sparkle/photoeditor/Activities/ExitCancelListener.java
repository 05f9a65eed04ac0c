/*
 * Handles the exit window's cancel button on the dashboard. A new AdRequest is built and loaded
 * into exitBannerAd before the dismiss, so the banner is reloaded each time the window is
 * cancelled.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads a fresh exit banner and closes the exit window, leaving the activity running.
 */
class ExitCancelListener implements View.OnClickListener {

    final SydetorDashboardActivity dashboard;

    ExitCancelListener(SydetorDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View v) {
        this.dashboard.exitBannerAd.loadAd(new AdRequest.Builder().build());
        this.dashboard.exitWindow.dismiss();
    }
}
