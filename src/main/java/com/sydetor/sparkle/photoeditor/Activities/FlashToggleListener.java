/*
 * Ripple-complete handler for the flash button. Each tap moves one step through the flash cycle
 * and updates flashMode, the icon and flashModeIndex together.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Cycles flash through on, off, then auto. flashModeIndex encodes the current mode as 0 auto, 1 on,
 * 2 off; CameraSwitchListener and CameraSwitcher use the same mapping.
 */
class FlashToggleListener implements RippleView.OnRippleCompleteListener {
    final SydetorCameraActivity activity;

    FlashToggleListener(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // A null guideFilter is skipped. Otherwise the guide overlay is hidden and its bitmap
        // dropped before the flash mode changes.
        if (this.activity.guideFilter != null) {
            this.activity.guideFilter.setVisibility(View.INVISIBLE);
            this.activity.guideFilter.setImageBitmap(null);
        }
        // An index outside 0 to 2 matches no branch, so the tap changes nothing. The mode strings
        // equal the values of Camera.Parameters' FLASH_MODE_ON, FLASH_MODE_OFF and
        // FLASH_MODE_AUTO.
        if (this.activity.flashModeIndex == 0) {
            this.activity.flashMode = "on";
            this.activity.flashIcon.setImageResource(R.drawable.flash_on);
            this.activity.flashModeIndex = 1;
        } else if (this.activity.flashModeIndex == 1) {
            this.activity.flashMode = "off";
            this.activity.flashIcon.setImageResource(R.drawable.flash_off);
            this.activity.flashModeIndex = 2;
        } else if (this.activity.flashModeIndex == 2) {
            this.activity.flashMode = "auto";
            this.activity.flashIcon.setImageResource(R.drawable.flash_auto);
            this.activity.flashModeIndex = 0;
        }
    }
}
