package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Self-rescheduling one-second countdown that captures once lastTapTime reaches selectedFilter.
 */
class CountdownTicker implements Runnable {

    final SydetorCameraActivity activity;

    CountdownTicker(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // lastTapTime starts at 0 and rises by one per tick. With selectedFilter 3 it shows 1, 2,
        // 3, then shoots on the following tick.
        if (this.activity.lastTapTime == this.activity.selectedFilter) {
            this.activity.timerBackground.setVisibility(View.GONE);
            this.activity.timerNumbers.setVisibility(View.GONE);
            this.activity.takePicture();
            this.activity.playShutterAnimation();
        } else {
            try {
                this.activity.lastTapTime++;
                this.activity.timerBackground.setVisibility(View.VISIBLE);
                this.activity.timerNumbers.setVisibility(View.VISIBLE);
                this.activity.timerNumbers.setText(this.activity.lastTapTime + "");
                // Schedules the next tick in one second on the same handler.
                activity.countdownHandler.postDelayed(this, 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
