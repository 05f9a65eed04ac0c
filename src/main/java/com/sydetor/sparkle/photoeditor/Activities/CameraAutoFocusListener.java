/*
 * Autofocus callback that keeps the camera activity it was built for; onAutoFocus returns at once,
 * so a focus attempt ends with no follow-up.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.hardware.Camera;

class CameraAutoFocusListener
implements Camera.AutoFocusCallback
{
    final SydetorCameraActivity activity;
    
    CameraAutoFocusListener(SydetorCameraActivity activity){
    	this.activity = activity;
    }
	
	public void onAutoFocus(boolean success, Camera camera) {
		// The focus result is not used.
	}
}
