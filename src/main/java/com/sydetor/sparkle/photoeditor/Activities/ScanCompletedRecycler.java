/*
 * Media scan completion callback that recycles the activity's previewBitmap and pendingBitmap,
 * after which neither bitmap can be drawn or read. The path and uri arguments are ignored.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedRecycler implements MediaScannerConnection.OnScanCompletedListener {

    final PictureSavedListener pictureListener;

    ScanCompletedRecycler(PictureSavedListener listener) {
        this.pictureListener = listener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.pictureListener.captureController.activity.previewBitmap.recycle();
        this.pictureListener.captureController.activity.pendingBitmap.recycle();
    }
}
