/*
 * Receives the media scanner's completion callback for a scanned file; onScanCompleted ignores the
 * path and content URI passed in and does nothing.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class SecondMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final SquareActivity activity;

    SecondMediaScanListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String uri, Uri newUri) {
    }
}
