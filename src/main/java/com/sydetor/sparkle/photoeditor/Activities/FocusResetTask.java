/*
 * Runnable that calls drawingView.setFocusArea with false and an empty rectangle, then invalidates
 * the view so the change is drawn.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Rect;

class FocusResetTask implements Runnable {
    final SydetorCameraActivity activity;

    FocusResetTask(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.drawingView.setFocusArea(false, new Rect(0, 0, 0, 0));
        this.activity.drawingView.invalidate();
    }
}
