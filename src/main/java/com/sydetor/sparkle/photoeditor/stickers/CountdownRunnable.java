/*
 * Ticks once a second through the activity's countdownHandler, showing the count and taking the
 * picture when the chosen length is reached.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

class CountdownRunnable implements Runnable{
  final   CameraDownPanelFragment owner;

    CountdownRunnable(CameraDownPanelFragment owner){
        super();
        this.owner=owner;
    }
    @Override
    public void run() {
        // Counts up, not down. With timerSeconds 3, the ticks at 0, 1 and 2 seconds show 1, 2 and
        // 3, and the tick at 3 seconds finds elapsedSeconds equal to 3 and captures. Equality is
        // the only stop, which is why callers reset the count to 0 first.
        if (owner.elapsedSeconds == owner.timerSeconds) {
            owner.cameraActivity.timerBackground.setVisibility(View.GONE);
            owner.cameraActivity.timerNumbers.setVisibility(View.GONE);
            owner.cameraActivity.takePicture();
            owner.cameraActivity.playShutterAnimation();
        } else {
            owner.cameraActivity.timerActive = true;
            try {
                owner.elapsedSeconds += 1;
                owner.cameraActivity.timerBackground.setVisibility(View.VISIBLE);
                owner.cameraActivity.timerNumbers.setVisibility(View.VISIBLE);
                owner.cameraActivity.timerNumbers.setText("" + owner.elapsedSeconds);
                owner.cameraActivity.countdownHandler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
