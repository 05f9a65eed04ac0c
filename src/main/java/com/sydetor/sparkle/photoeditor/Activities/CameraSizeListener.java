/*
 * Runs as a pre-draw hook on the camera screen's view tree, copying cameraView's current pixel
 * size into the activity before every frame; CaptureController later reads these values as the
 * preview's shape when it crops a shot.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.ViewTreeObserver;

/**
 * Keeps minPictureWidth and minPictureHeight at the camera view's size before each draw, so that
 * takePicture picks a picture size large enough for the screen.
 */
class CameraSizeListener implements ViewTreeObserver.OnPreDrawListener {
    final SydetorCameraActivity activity;

    CameraSizeListener(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Until layout the view reports 0 here, and cropToPreview then leaves the shot uncropped.
        this.activity.minPictureWidth = this.activity.cameraView.getWidth();
        this.activity.minPictureHeight = this.activity.cameraView.getHeight();
        // The draw goes ahead.
        return true;
    }
}
