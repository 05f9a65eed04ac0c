/*
 * Works only on shared dashboard fields, so randomIndex must already point into dashIcons and
 * longPressWindow must exist before any long press.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.Gravity;
import android.view.View;

/**
 * Shows the current background unblurred in the preview popup and hides the long-press layout and
 * the blur view behind it; back closes the popup and shows them again.
 */
class LongPressPreviewListener implements View.OnLongClickListener {
    final SydetorDashboardActivity activity;

    LongPressPreviewListener(SydetorDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The bitmap is decoded again on every long press.
        activity.previewImage.setImageBitmap(activity.decodeBitmap(activity.dashIcons[activity.randomIndex]));
        activity.longPressLayout.setVisibility(View.INVISIBLE);
        activity.blurImageView.setVisibility(View.INVISIBLE);
        activity.longPressWindow.showAtLocation(activity.longPressView, Gravity.CENTER, 0, 0);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
