/*
 * MediaScannerConnection completion listener that discards the path and URI it receives, so the
 * caller does no work once the scan ends.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanNoOpListener3 implements MediaScannerConnection.OnScanCompletedListener {
    final SydetorFeaturesActivity activity;

    MediaScanNoOpListener3(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
