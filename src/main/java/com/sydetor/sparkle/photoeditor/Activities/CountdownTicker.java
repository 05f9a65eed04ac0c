package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Self-rescheduling one-second countdown that captures once elapsedSeconds reaches timerSeconds.
 */
class CountdownTicker implements Runnable {

    final SydetorCameraActivity activity;

    CountdownTicker(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // elapsedSeconds starts at 0 and rises by one per tick. With timerSeconds 3 it shows 1, 2,
        // 3, then shoots on the following tick.
        if (this.activity.elapsedSeconds == this.activity.timerSeconds) {
            this.activity.timerBackground.setVisibility(View.GONE);
            this.activity.timerNumbers.setVisibility(View.GONE);
            this.activity.takePicture();
            this.activity.playShutterAnimation();
        } else {
            try {
                this.activity.elapsedSeconds++;
                this.activity.timerBackground.setVisibility(View.VISIBLE);
                this.activity.timerNumbers.setVisibility(View.VISIBLE);
                this.activity.timerNumbers.setText(this.activity.elapsedSeconds + "");
                // Schedules the next tick in one second on the same handler.
                activity.countdownHandler.postDelayed(this, 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
