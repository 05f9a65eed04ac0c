package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.TouchGestureAdapter;

/**
 * A tap focuses, then captures if touch capture is enabled. Horizontal swipes step
 * filterIndex and apply it as the filter type.
 */
class CameraGestureListener extends TouchGestureAdapter {
    final SydetorCameraActivity activity;

    CameraGestureListener(SydetorCameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void onSingleTap(MotionEvent event) {
        this.activity.focusOnTouch(event);
        // Touch capture needs the camera to be open.
        if (this.activity.touchCaptureEnabled && this.activity.cameraManager.camera != null) {
            // A timerSeconds of zero means no timer, so capture immediately.
            if (this.activity.timerSeconds == 0) {
                this.activity.timerBackground.setVisibility(View.GONE);
                this.activity.timerNumbers.setVisibility(View.GONE);
                this.activity.takePicture();
                this.activity.playShutterAnimation();
            } else {
                // A fresh handler is created on each tap, and countdownRunnable is posted with no
                // delay.
                this.activity.timerActive = true;
                this.activity.elapsedSeconds = 0L;
                this.activity.countdownHandler = new Handler();
                activity.countdownHandler.postDelayed(activity.countdownRunnable, 0);
            }
        }
    }

    @Override
    public void onSwipeTop() {
        // ignore
    }

    @Override
    public void onSwipeRight() {
        // wraps around to the last filter
        if (this.activity.filterIndex == 0)
            this.activity.filterIndex = 27;
        // From 0 this applies 26; from 1 it applies 0.
        this.activity.filterIndex--;
        this.activity.applyFilterType(this.activity.filterIndex);
    }

    @Override
    public void onSwipeLeft() {
        // wraps around to the first filter
        this.activity.filterIndex++;
        // From 27 this applies 1.
        if (this.activity.filterIndex == 28)
            this.activity.filterIndex = 1;
        this.activity.applyFilterType(this.activity.filterIndex);
    }

    @Override
    public void onSwipeBottom() {
        // ignore
    }
}
