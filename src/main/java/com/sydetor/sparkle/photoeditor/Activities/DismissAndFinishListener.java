/*
 * Click handler for the dashboard's exit dialog: it dismisses exitWindow, then finishes the
 * dashboard activity.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {

    final SydetorDashboardActivity dashboard;

    DismissAndFinishListener(SydetorDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so its window is gone before the activity that owns it
        // finishes.
        this.dashboard.exitWindow.dismiss();
        this.dashboard.finish();
    }
}
