/*
 * Records the left wheel's selection on the dashboard by shifting the zero-based position up by
 * one, so position 0 is stored as 1.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.IntCallback;

/**
 * Stores the left wheel's item, numbered from 1 as ModeResultHandler compares it, in
 * leftSlotValue.
 */
class LeftSlotListener implements IntCallback {
    final SydetorDashboardActivity dashboard;

    LeftSlotListener(SydetorDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onValueSelected(int position) {
        dashboard.leftSlotValue = position + 1;
    }
}
