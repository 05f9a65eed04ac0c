/*
 * Out-parameter that callers create and pass to getCameraInfo, which overwrites both fields; until
 * then both are 0.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

/**
 * Which way a camera faces (Camera.CameraInfo.CAMERA_FACING_BACK or _FRONT) and how its sensor is
 * mounted, filled in by CameraCapabilities.getCameraInfo.
 */
public class CameraFacingInfo {
    public int facing;
    /**
     * Clockwise degrees the sensor image must turn to stand upright on the natural display.
     */
    public int orientation;
}
