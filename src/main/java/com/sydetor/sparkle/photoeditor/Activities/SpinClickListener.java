/*
 * Click handler for the slot machine's spin button. It gives each wheel a random stop and an end
 * time staggered from the activity's delayMillis, disables the button, and schedules a message to
 * the activity's handler after the last wheel stops.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import java.util.Random;

/**
 * Spins the three wheels to random stops, the left one stopping first and the right one last at
 * delayMillis, then has the handler read their values. The handler enables the button again.
 */
class SpinClickListener implements View.OnClickListener {
    final SydetorDashboardActivity activity;

    SpinClickListener(SydetorDashboardActivity activity) {
        this.activity = activity;
        // The Random is created once, when the listener is built, and stored on the activity, so
        // every spin draws from the same generator.
        activity.slotRandom = new Random();
    }

    @Override
    public void onClick(View v) {
        // Disabled first, so a second tap cannot start a spin while the wheels are still turning.
        activity.spinButton.setEnabled(false);
        // nextInt(3) gives a stop of 0, 1 or 2. With delayMillis 3000 the wheels end at 2000, 2500
        // and 3000 ms, and the message below arrives at 3100 ms.
        activity.slotWheelLeft.spinTo(activity.slotRandom.nextInt(3), 2, activity.delayMillis - 1000);
        activity.slotWheelMiddle.spinTo(activity.slotRandom.nextInt(3), 3, activity.delayMillis - 500);
        activity.slotWheelRight.spinTo(activity.slotRandom.nextInt(3), 4, activity.delayMillis);
        // Sent just after the last wheel's end, so each wheel has reported its value by then.
        activity.handler.sendEmptyMessageDelayed(0, activity.delayMillis + 100);
    }
}
