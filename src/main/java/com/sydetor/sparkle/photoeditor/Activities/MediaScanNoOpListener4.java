/*
 * Scan-completed listener with an empty handler: the path and URI passed by MediaScannerConnection
 * are ignored and nothing follows the scan.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanNoOpListener4 implements MediaScannerConnection.OnScanCompletedListener {
    final SydetorFeaturesActivity activity;

    MediaScanNoOpListener4(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
