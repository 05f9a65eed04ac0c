/*
 * Starts GridActivity from the dashboard with an explicit intent and no extras; the dashboard is
 * not finished, so it stays underneath.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.view.View;

import com.sydetor.sparkle.photoeditor.GridUtils.GridActivity;

/**
 * Opens the collage grids.
 */
class GridClickListener implements View.OnClickListener {
    final SydetorDashboardActivity activity;

    GridClickListener(SydetorDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GridActivity.class));
    }
}
