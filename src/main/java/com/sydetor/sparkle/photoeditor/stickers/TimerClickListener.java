/*
 * Advances the self-timer one step per tap and passes the new length to the activity.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

class TimerClickListener implements RippleView.OnRippleCompleteListener {
    final CameraDownPanelFragment owner;
    TimerClickListener(CameraDownPanelFragment owner){
        super();
        this.owner=owner;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Any guide overlay is hidden first, as the grid and capture controls also do.
        if (owner.cameraActivity.guideFilter != null) {
            owner.cameraActivity.guideFilter.setVisibility(View.INVISIBLE);
            owner.cameraActivity.guideFilter.setImageBitmap(null);
        }
        // Cycles modes 0, 1, 2, 3 and back to 0, which gives 3, 5, 10 seconds and then off. This
        // is the same mode-to-seconds mapping CameraDownPanelFragment applies on view creation. A
        // mode outside 0 to 3 changes nothing.
        if (owner.timerMode == 0) {
            owner.timerSeconds = 3;
            owner.timerIcon.setImageResource(R.drawable.three_sec_timer);
            owner.timerMode = 1;
            owner.cameraActivity.setTimerSeconds(owner.timerSeconds);
        } else if (owner.timerMode == 1) {
            owner.timerSeconds = 5;
            owner.timerIcon.setImageResource(R.drawable.five_sec_timer);
            owner.timerMode = 2;
            owner.cameraActivity.setTimerSeconds(owner.timerSeconds);
        } else if (owner.timerMode == 2) {
            owner.timerSeconds = 10;
            owner.timerIcon.setImageResource(R.drawable.ten_sec_timer);
            owner.timerMode = 3;
            owner.cameraActivity.setTimerSeconds(owner.timerSeconds);

        } else if (owner.timerMode == 3) {
            owner.timerSeconds = 0;
            owner.timerIcon.setImageResource(R.drawable.timer_off);
            owner.timerMode = 0;

            owner.cameraActivity.setTimerSeconds(owner.timerSeconds);
        }
    }
}
