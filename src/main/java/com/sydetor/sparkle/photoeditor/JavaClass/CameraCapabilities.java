/*
 * Wraps the android.hardware.Camera API and the package manager for the camera screen.
 * getCameraInfo copies a camera's facing and sensor orientation into a CameraFacingInfo. The two
 * rotation methods combine that orientation with the display rotation from getDisplayDegrees,
 * counting differently for front and back cameras.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;

/**
 * The device's cameras: how many there are, which way each faces, opening one, and the rotations
 * that turn its image upright on the screen and in the saved JPEG.
 */
public class CameraCapabilities {
    final Activity activity;

    public CameraCapabilities(Activity activity) {
        this.activity = activity;
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public boolean hasFrontCamera() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public boolean hasBackCamera() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Camera.open throws a RuntimeException when the camera is in use or can't be opened, and the
     * returned Camera must be released by the caller.
     */
    public Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }

    public void getCameraInfo(int cameraId, CameraFacingInfo info) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        info.facing = cameraInfo.facing;
        info.orientation = cameraInfo.orientation;
    }

    /**
     * The clockwise turn for the preview. A front camera's preview is mirrored, so its turn is
     * counted the other way.
     */
    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        CameraFacingInfo info = new CameraFacingInfo();
        getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front camera with orientation 270 on an unrotated display gives (360 −
            // 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Example: a back camera with orientation 90 at display rotation 90 gives (90 − 90 + 360)
        // % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The clockwise turn for the JPEG, as Camera.Parameters.setRotation takes it: the picture is
     * not mirrored, so a front camera counts the display turn backwards.
     */
    public int getCameraRotation(Activity activity, int cameraId) {
        CameraFacingInfo info = new CameraFacingInfo();
        getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - degrees + 360) % 360;
        }
        // Example: a back camera with orientation 90 at display rotation 90 gives 180, while a
        // front camera with orientation 270 at rotation 0 gives 270 through the branch above.
        return (info.orientation + degrees) % 360;
    }

    private int getDisplayDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                // ROTATION_0 and any value not listed fall here as 0.
                return 0;
        }
    }
}
