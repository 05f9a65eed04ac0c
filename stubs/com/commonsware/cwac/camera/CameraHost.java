/*
 * Stand-in for the CWAC camera host: what a CameraView asks its host.
 */
package com.commonsware.cwac.camera;

import android.hardware.Camera;

public interface CameraHost {

    Camera.Parameters adjustPictureParameters(PictureTransaction xact, Camera.Parameters parameters);

    boolean useFullBleedPreview();
}
