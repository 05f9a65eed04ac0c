package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.IntCallback;

/**
 * Stores the selected position in pendingCount1, one of the three values ModeResultHandler
 * compares.
 */
class DashboardModeListener implements IntCallback {
    final SydetorDashboardActivity dashboard;

    DashboardModeListener(SydetorDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onValueSelected(int position) {
        dashboard.pendingCount1 = position;
    }
}
