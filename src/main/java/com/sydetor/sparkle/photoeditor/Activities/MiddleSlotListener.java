/*
 * The middle wheel's counterpart of the other slot listeners stores position + 1 in
 * middleSlotValue, so the first item, at position 0, becomes 1.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.IntCallback;

/**
 * Stores the middle wheel's item, numbered from 1 as ModeResultHandler compares it, in
 * middleSlotValue.
 */
class MiddleSlotListener implements IntCallback {
    final SydetorDashboardActivity dashboard;

    MiddleSlotListener(SydetorDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onValueSelected(int position) {
        dashboard.middleSlotValue = position + 1;
    }
}
