/*
 * Turns two sensor axes into one of four rotations, 0, 90, 180 or 270, stored on the camera
 * activity.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Updates the activity's deviceOrientation from sensor axes 0 and 1.
 */
class CameraOrientationListener implements SensorEventListener {

    private final SydetorCameraActivity activity;

    CameraOrientationListener(SydetorCameraActivity activity){
        this.activity = activity;
    }

    // Maps the gravity direction to a device rotation in degrees.
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float X_Axis = sensorEvent.values[0];
        float Y_Axis = sensorEvent.values[1];
        // Each branch needs one axis beyond ±5 and the other strictly inside it. X=0.4, Y=9.7
        // gives 0, and X=-9.6, Y=1.0 gives 90. X=4, Y=4 or exactly ±5 matches no branch and keeps
        // the last value.
        if (X_Axis < 5 && X_Axis > -5 && Y_Axis > 5) {
            this.activity.deviceOrientation = 0;
        }else if (X_Axis < -5 && Y_Axis < 5 && Y_Axis > -5)  {
        this.activity.deviceOrientation = 90;
        }else if (X_Axis < 5 && X_Axis > -5 && Y_Axis < -5)  {
        this.activity.deviceOrientation = 180;
        }else if (X_Axis > 5 && Y_Axis < 5 && Y_Axis > -5)  {
        this.activity.deviceOrientation = 270;
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
