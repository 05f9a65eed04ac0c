/*
 * Receives the media scanner's completion callback for a scanned file; onScanCompleted ignores the
 * path and content URI it gets and does nothing.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FirstMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final SquareActivity activity;

    FirstMediaScanListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String uri, Uri newUri) {
    }
}
