/*
 * The right wheel's counterpart of the other slot listeners stores position 2 from the wheel as 3
 * in rightSlotValue, matching the one-based numbering.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.IntCallback;

/**
 * Stores the right wheel's item, numbered from 1 as ModeResultHandler compares it, in
 * rightSlotValue.
 */
class RightSlotListener implements IntCallback {
    final SydetorDashboardActivity dashboard;

    RightSlotListener(SydetorDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onValueSelected(int position) {
        dashboard.rightSlotValue = position + 1;
    }
}
