/*
 * Completion callback for the media scan started in saveBitmapToPictures. It ignores the path and
 * URI and never reads its fragment reference.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class SavedImageScanListener implements MediaScannerConnection.OnScanCompletedListener{
    final ImageSelectedPanelFragment activity;

    SavedImageScanListener(ImageSelectedPanelFragment activity){
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
