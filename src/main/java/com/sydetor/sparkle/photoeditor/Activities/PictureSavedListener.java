/*
 * Handles the saved-picture callback. It queues the file for a media scan and resumes continuous
 * preview rendering. Outside continuous capture it also closes the progress dialog, stops sensor
 * updates and opens the features screen with the saved file's URI.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class PictureSavedListener implements GPUImage.OnPictureSavedListener {
    final CaptureController captureController;

    final File savedFile;

    final GLSurfaceView renderView;

    PictureSavedListener(CaptureController captureController, File savedFile, GLSurfaceView renderView) {
        this.captureController = captureController;
        this.savedFile = savedFile;
        this.renderView = renderView;
    }

    @Override
    public void onPictureSaved(Uri uri) {
        // The scan callback recycles the activity's preview and pending bitmaps once the scan
        // finishes.
        MediaScannerConnection.scanFile(this.captureController.activity, new String[] {this.savedFile.toString() }, null, new ScanCompletedRecycler(this));
        this.renderView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        if (!this.captureController.activity.continuousCapture) {
            Uri savedUri = Uri.fromFile(this.savedFile);
            // Sets the dashboard's static spinCount to 1 before leaving the camera.
            SydetorDashboardActivity.spinCount = 1;
            // Dismissed only when the dialog exists and is still showing.
            if ((this.captureController.activity.progressDialog != null) && (this.captureController.activity.progressDialog.isShowing()))
                this.captureController.activity.progressDialog.dismiss();
            this.captureController.activity.sensorManager.unregisterListener(this.captureController.activity.sensorListener);
            Intent intent = new Intent(this.captureController.activity, SydetorFeaturesActivity.class);
            // The receiving activity must read the file URI string under this exact key.
            intent.putExtra("picture saved loacation", savedUri.toString());
            this.captureController.activity.startActivity(intent);
        }
    }
}
