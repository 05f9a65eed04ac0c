/*
 * Implements the camera's picture callback and turns one shot into a saved, filtered file.
 * onPictureTaken decodes the bytes, crops them with cropToPreview using the view size
 * CameraSizeListener stored, restarts the preview in continuous capture, picks the output file and
 * hands the cropped bitmap to GPUImage. previewBitmap and pendingBitmap stay on the activity until
 * the save chain recycles them.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import java.io.File;

/**
 * Receives the JPEG of a shot: decodes it into previewBitmap, crops it to the preview's
 * proportions into pendingBitmap, and saves that with the current filter through GPUImage as the
 * next SXSQ_n.jpg. PictureSavedListener goes on from there, and ScanCompletedRecycler recycles both
 * bitmaps.
 */
class CaptureController implements Camera.PictureCallback {
    final SydetorCameraActivity activity;

    CaptureController(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.previewBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        activity.pendingBitmap = cropToPreview(activity.previewBitmap);

        // In continuous capture the camera stays on this screen, and takePicture has stopped its
        // preview.
        if (activity.continuousCapture) {
            camera.startPreview();
        }

        File file = activity.createOutputFile();
        activity.lastPhotoPath = file.getAbsolutePath();
        // The view keeps its last frame while the shot is filtered; PictureSavedListener sets it
        // rendering continuously again.
        activity.cameraView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        activity.gpuImage.saveToPictures(activity.pendingBitmap, file.getParentFile().getName(), file.getName(),
                new PictureSavedListener(this, file, activity.cameraView));
    }

    /**
     * Cuts the centre of the shot that the preview shows. The sensor may lie across the screen,
     * so the long and short sides of the shot are matched to those of the view.
     */
    private Bitmap cropToPreview(Bitmap shot) {
        float viewLong = Math.max(activity.minPictureWidth, activity.minPictureHeight);
        float viewShort = Math.min(activity.minPictureWidth, activity.minPictureHeight);
        // Before layout the stored size is zero; returning the whole shot here avoids dividing by
        // zero below.
        if (viewShort <= 0) {
            return shot;
        }
        int shotLong = Math.max(shot.getWidth(), shot.getHeight());
        int shotShort = Math.min(shot.getWidth(), shot.getHeight());
        int cropLong = shotLong;
        // Example: a 1080x1920 view gives long 1920 and short 1080; a 4000x3000 shot then gives
        // cropShort = round(4000*1080/1920) = 2250, which fits under 3000, so the crop is
        // 4000x2250 and stays landscape because width >= height.
        int cropShort = Math.round(shotLong * viewShort / viewLong);
        // When the view is squarer than the shot, the short side is capped and the long side
        // shrunk instead; a 1000x1000 view on a 4000x3000 shot first gives 4000, which is capped
        // to 3000, and cropLong becomes round(3000*1000/1000) = 3000, a 3000x3000 crop.
        if (cropShort > shotShort) {
            cropShort = shotShort;
            cropLong = Math.round(shotShort * viewLong / viewShort);
        }
        if (shot.getWidth() >= shot.getHeight()) {
            return activity.cropCenter(shot, cropLong, cropShort);
        }
        return activity.cropCenter(shot, cropShort, cropLong);
    }
}
