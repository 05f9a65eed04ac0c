/*
 * Media-scan completion callback with no effect. It ignores the scanned path and URI, and its
 * stored LandscapeActivity is never read.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class LandscapeMediaScanListenerD implements MediaScannerConnection.OnScanCompletedListener {
    final LandscapeActivity activity;

    LandscapeMediaScanListenerD(LandscapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
