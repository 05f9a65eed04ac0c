/*
 * Scan-completed callback for MediaScannerConnection whose handler ignores the path and URI, so a
 * scan can be requested with nothing done afterwards.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanNoOpListener1 implements MediaScannerConnection.OnScanCompletedListener {
    final SydetorFeaturesActivity activity;

    MediaScanNoOpListener1(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
