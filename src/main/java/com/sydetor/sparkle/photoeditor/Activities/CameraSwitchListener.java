/*
 * Handles the camera switch button by keeping flashMode and the flash icon in step with the camera
 * in use. cameraSwitched is the only record of which way the last switch went, so each click
 * reverses it. flashModeIndex is read but never written here, so the chosen flash mode survives a
 * round trip through the forced-off state.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Switches cameras and flips cameraSwitched on each switch. The first switch forces flash off;
 * switching back restores the mode from flashModeIndex (0 auto, 1 on, 2 off).
 */
class CameraSwitchListener implements View.OnClickListener {
    final SydetorCameraActivity activity;

    CameraSwitchListener(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A shown guide filter is hidden and its bitmap dropped before either branch runs.
        if (this.activity.guideFilter != null) {
            this.activity.guideFilter.setVisibility(View.INVISIBLE);
            this.activity.guideFilter.setImageBitmap(null);
        }
        if (!this.activity.cameraSwitched) {
            this.activity.cameraSwitched = true;
            this.activity.flashMode = "off";
            this.activity.flashIcon.setImageResource(R.drawable.flash_off);
            // switchCamera also sets flash icon visibility for the newly selected camera.
            this.activity.cameraManager.switchCamera();
        } else {
            this.activity.cameraSwitched = false;
            // An index outside 0 to 2 leaves flashMode and the icon as the previous switch set
            // them, which is off with the flash_off icon.
            if (this.activity.flashModeIndex == 0) {
                this.activity.flashIcon.setImageResource(R.drawable.flash_auto);
                this.activity.flashMode = "auto";
            } else if (this.activity.flashModeIndex == 1) {
                this.activity.flashIcon.setImageResource(R.drawable.flash_on);
                this.activity.flashMode = "on";
            } else if (this.activity.flashModeIndex == 2) {
                this.activity.flashIcon.setImageResource(R.drawable.flash_off);
                this.activity.flashMode = "off";
            }
            this.activity.cameraManager.switchCamera();
        }
    }
}
