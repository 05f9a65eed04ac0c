/*
 * Starts SydetorCameraActivity from the dashboard with an explicit intent; no extras are sent and
 * the dashboard is not finished.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the camera.
 */
class CameraClickListener implements View.OnClickListener {
    final SydetorDashboardActivity activity;

    CameraClickListener(SydetorDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SydetorCameraActivity.class));
    }
}
