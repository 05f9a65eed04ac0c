package com.sydetor.sparkle.photoeditor.Activities;

import android.hardware.Camera;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.CameraFacingInfo;
import com.sydetor.sparkle.photoeditor.R;

import java.util.List;

/**
 * Holds the one open Camera. Each switch releases it before the next index is opened.
 */
public class CameraSwitcher {

    public Camera camera;
    public int orientation;
    final SydetorCameraActivity activity;
    private int cameraIndex;

    public CameraSwitcher(SydetorCameraActivity activity) {
        this.activity = activity;
        this.cameraIndex = 0;
    }

    public void startCamera() {
        configureCamera(cameraIndex);
    }

    public void stopCamera() {
        releaseCamera();
    }

    /**
     * The current camera must be released before another can be opened.
     */
    public void switchCamera() {
        releaseCamera();
        // Cycles through cameras: with two cameras, 0 goes to 1 and back to 0.
        cameraIndex = (cameraIndex + 1) % activity.capabilities.getNumberOfCameras();
        configureCamera(cameraIndex);
        // Camera 0 shows the flash control reset to auto (flashModeIndex 0); any other index hides
        // it.
        if (cameraIndex == 0) {
            activity.flashIcon.setVisibility(View.VISIBLE);
            activity.flashModeIndex = 0;
            activity.flashIcon
                    .setImageResource(R.drawable.flash_auto);
            activity.flashMode = "auto";
        } else {
            activity.flashIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the camera and prefers continuous-picture focus when supported. It then hands the
     * camera to GPUImage with the display orientation and a horizontal flip for front-facing
     * cameras. A camera that cannot be opened (busy, or no permission) leaves camera null.
     */
    private void configureCamera(int index) {
        this.camera = openCamera(index);
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();

        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Focus mode takes effect only once the parameters are set back.
        this.camera.setParameters(parameters);
        this.orientation = activity.capabilities.getCameraDisplayOrientation(activity, cameraIndex);
        this.activity.rotation = activity.capabilities.getCameraRotation(activity,
                cameraIndex);
        CameraFacingInfo cameraInfo = new CameraFacingInfo();
        this.activity.capabilities.getCameraInfo(cameraIndex, cameraInfo);

        boolean isFrontFacing = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        activity.gpuImage.setUpCamera(this.camera, orientation,
                isFrontFacing, false);
    }

    /**
     * Returns null if opening throws; the exception is only logged.
     */
    private Camera openCamera(int index) {
        Camera openedCamera = null;
        if (openedCamera == null)
            try {
                openedCamera = this.activity.capabilities.openCamera(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return openedCamera;
    }

    /**
     * Clearing the preview callback before release stops frames from arriving after the camera is
     * gone. There is nothing to release when the camera could not be opened.
     */
    private void releaseCamera() {
        if (this.camera == null) {
            return;
        }
        this.camera.setPreviewCallback(null);
        this.camera.release();
        this.camera = null;
    }
}
