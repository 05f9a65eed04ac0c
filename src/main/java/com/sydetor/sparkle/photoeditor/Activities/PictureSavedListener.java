package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Runs after a capture is written. It registers the file with the media scanner and resumes the
 * preview. Unless continuous capture is on, it also opens the features screen.
 */
class PictureSavedListener implements GPUImage.OnPictureSavedListener {
    final CaptureController captureController;

    final File savedFile;

    final GLSurfaceView renderView;

    PictureSavedListener(CaptureController paramCaptureController, File paramFile, GLSurfaceView paramGLSurfaceView) {
        this.captureController = paramCaptureController;
        this.savedFile = paramFile;
        this.renderView = paramGLSurfaceView;
    }

    @Override
    public void onPictureSaved(Uri paramUri) {
        // The scan callback recycles the preview and pending bitmaps, so neither may be drawn once
        // scanning completes.
        MediaScannerConnection.scanFile(this.captureController.activity, new String[] {this.savedFile.toString() }, null, new ScanCompletedRecycler(this));
        this.renderView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // In continuous-capture mode, stay on the camera screen for the next shot.
        if (!this.captureController.activity.continuousCapture) {
            Uri localUri = Uri.fromFile(this.savedFile);
            SydetorDashboardActivity.spinCount = 1;
            if ((this.captureController.activity.progressDialog != null) && (this.captureController.activity.progressDialog.isShowing()))
                this.captureController.activity.progressDialog.dismiss();
            this.captureController.activity.sensorManager.unregisterListener(this.captureController.activity.sensorListener);
            Intent localIntent = new Intent(this.captureController.activity, SydetorFeaturesActivity.class);
            // The receiving screen reads the URI by this exact key string.
            localIntent.putExtra("picture saved loacation", localUri.toString());
            this.captureController.activity.startActivity(localIntent);
        }
    }
}
