/*
 * Listens to accelerometer events and writes a right-angle rotation into the static
 * deviceRotation, which all SydetorFeaturesActivity instances share. Accuracy changes are ignored.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Turns the accelerometer's gravity direction into the device rotation 0, 90, 180 or 270 in the
 * static deviceRotation, which picks the vertical or the horizontal filter category list.
 */
class RotationSensorListener implements SensorEventListener {
    final SydetorFeaturesActivity activity;

    RotationSensorListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    // One axis must be within ±5 and the other beyond 5; diagonal tilts keep the last value.
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        // For example, x 0.3 and y 9.8 give 0, and x -9.8 and y 0.2 give 90. A reading of exactly
        // 5 or -5 on the deciding axis matches no branch and keeps the old value.
        if (x < 5 && x > -5 && y > 5) {
            SydetorFeaturesActivity.deviceRotation = 0;
        } else if (x < -5 && y < 5 && y > -5) {
            SydetorFeaturesActivity.deviceRotation = 90;
        } else if (x < 5 && x > -5 && y < -5) {
            SydetorFeaturesActivity.deviceRotation = 180;
        } else if (x > 5 && y < 5 && y > -5) {
            SydetorFeaturesActivity.deviceRotation = 270;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
