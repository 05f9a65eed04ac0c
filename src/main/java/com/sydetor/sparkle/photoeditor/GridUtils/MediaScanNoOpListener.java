/*
 * Scan-completion callback for MediaScannerConnection. onScanCompleted ignores the scanned path
 * and URI, and the stored activity is never read.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanNoOpListener implements MediaScannerConnection.OnScanCompletedListener{
    final PotraitActivity activity;
    MediaScanNoOpListener(PotraitActivity activity){
        this.activity = activity;
    }
    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
