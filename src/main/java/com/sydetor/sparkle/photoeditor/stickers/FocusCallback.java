/*
 * Continues a capture once autofocus reports back, then either takes the picture at once or starts
 * the timed countdown.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.hardware.Camera;
import android.os.Handler;
import android.view.View;

class FocusCallback implements Camera.AutoFocusCallback {
    final CaptureClickListener clickHandler;
    FocusCallback(CaptureClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (clickHandler.owner.timerSeconds == 0) {
            clickHandler.owner.cameraActivity.timerBackground.setVisibility(View.GONE);
            clickHandler.owner.cameraActivity.timerNumbers.setVisibility(View.GONE);
            clickHandler.owner.cameraActivity.takePicture();
            clickHandler.owner.cameraActivity.playShutterAnimation();
        } else {
            // timerActive is set here before the first tick, whereas CaptureClickListener's direct
            // path leaves that to CountdownRunnable.
            clickHandler.owner.cameraActivity.timerActive = true;
            clickHandler.owner.elapsedSeconds = 0;
            clickHandler.owner.cameraActivity.countdownHandler = new Handler();
            clickHandler.owner.cameraActivity.countdownHandler.postDelayed(clickHandler.owner.countdownTask, 0);
        }
    }
}
