/*
 * Stand-in for the CWAC default camera host: the back camera, a full-bleed preview, and picture
 * parameters left as they are.
 */
package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;

public class SimpleCameraHost implements CameraHost {

    final Context context;

    public SimpleCameraHost(Context context) {
        this.context = context;
    }

    protected boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public boolean useFullBleedPreview() {
        return true;
    }

    @Override
    public Camera.Parameters adjustPictureParameters(PictureTransaction xact, Camera.Parameters parameters) {
        return parameters;
    }
}
