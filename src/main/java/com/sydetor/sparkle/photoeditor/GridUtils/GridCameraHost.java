/*
 * Camera host for the CWAC camera library, supplied by a GridActivity. It chooses the back camera
 * unless useFrontCamera is set, asks for a full-bleed preview and turns flash off for every
 * picture.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.app.Activity;
import android.hardware.Camera;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.commonsware.cwac.camera.PictureTransaction;
import com.commonsware.cwac.camera.SimpleCameraHost;

public class GridCameraHost extends SimpleCameraHost
{
    final GridActivity activity;
    final double zoomFactor;
    /**
     * Returned by useFrontFacingCamera; it starts false, so the back-facing camera is chosen
     * unless this is changed first.
     */
    boolean useFrontCamera;
    private final Interpolator accelerateInterpolator;
    private final Interpolator decelerateInterpolator;
    Activity hostActivity;

    public GridCameraHost(GridActivity activity,Activity hostActivity)
    {
        super(hostActivity);
        this.activity = activity;
        this.zoomFactor = 1.5;
        this.useFrontCamera = false;
        this.accelerateInterpolator = new AccelerateInterpolator();
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.hostActivity = hostActivity;
    }

    @Override
    protected boolean useFrontFacingCamera()
    {
        return (this.useFrontCamera);
    }

    @Override
    public boolean useFullBleedPreview()
    {
        return (true);
    }

    @Override
    public Camera.Parameters adjustPictureParameters(PictureTransaction xact, Camera.Parameters parameters)
    {
        // Flash is set off before the parameters go to the superclass, so every picture taken
        // through this host is captured without flash.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        return(super.adjustPictureParameters(xact,parameters));
    }

}
