/*
 * Handles a tap on the capture control. With an open camera it hides the guide image, then either
 * autofocuses first and lets FocusCallback continue, or, under continuous-picture focus, captures
 * at once or starts the countdown.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.hardware.Camera;
import android.os.Handler;
import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    final CameraDownPanelFragment owner;

    CaptureClickListener(CameraDownPanelFragment owner){
        super();
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
        // Nothing is captured while the camera could not be opened.
        if (owner.cameraActivity.cameraManager.camera == null) {
            return;
        }
        if (owner.cameraActivity.guideFilter != null) {
            owner.cameraActivity.guideFilter.setVisibility(View.INVISIBLE);
            owner.cameraActivity.guideFilter.setImageBitmap(null);
        }if(!owner.cameraActivity.cameraManager.camera.getParameters().getFocusMode().equals( Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE )) {
            // Outside continuous-picture focus the shot waits for one autofocus pass, and
            // FocusCallback then makes the same timer choice as below.
            owner.cameraActivity.cameraManager.camera.autoFocus(new FocusCallback(CaptureClickListener.this));
        }
        else{

            // With the timer off, the countdown views are hidden and the picture is taken
            // immediately.
            if (owner.timerSeconds == 0) {
                owner.cameraActivity.timerBackground.setVisibility(View.GONE);
                owner.cameraActivity.timerNumbers.setVisibility(View.GONE);
                owner.cameraActivity.takePicture();
                owner.cameraActivity.playShutterAnimation();
            } else {
                // Restarts the count from zero for this shot.
                owner.elapsedSeconds = 0;
                // A new Handler replaces any earlier one. The first tick runs on the next loop
                // pass, and CountdownRunnable sets timerActive there.
                owner.cameraActivity.countdownHandler = new Handler();
                owner.cameraActivity.countdownHandler.postDelayed(owner.countdownTask, 0);
            }
        }
    }
}
