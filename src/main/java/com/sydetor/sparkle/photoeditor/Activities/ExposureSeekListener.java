/*
 * Maps seek bar progress to camera exposure compensation and records both the intensity and the
 * applied compensation on the activity.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.hardware.Camera;
import android.widget.SeekBar;

class ExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorCameraActivity activity;

    ExposureSeekListener(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Progress 100 is the neutral point: 150 gives intensity 0.5 and 50 gives -0.5. Intensity
        // is stored even when no camera is open.
        this.activity.intensity = (float) (progress - 100) / 100;
        // Without an open camera there is no exposure to set.
        if (this.activity.cameraManager.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.activity.cameraManager.camera
                .getParameters();
        int maxCompensation = parameters.getMaxExposureCompensation();

        // The int cast truncates toward zero: with a maximum of 3 and intensity 0.5, the product
        // 1.5 becomes 1.
        this.activity.exposureCompensation = (int) (maxCompensation * this.activity.intensity);
        parameters.setExposureCompensation(this.activity.exposureCompensation);
        this.activity.cameraManager.camera.setParameters(parameters);
    }

}
