/*
 * Completion callback for a MediaScannerConnection scan; onScanCompleted ignores both the scanned
 * path and its URI and takes no further action.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanNoOpListener2 implements MediaScannerConnection.OnScanCompletedListener {
    final SydetorFeaturesActivity activity;

    MediaScanNoOpListener2(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
