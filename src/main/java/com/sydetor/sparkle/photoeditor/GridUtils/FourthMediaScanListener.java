/*
 * Receives the media scanner's completion callback for a scanned file; onScanCompleted ignores the
 * given path and content URI and does nothing.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FourthMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final SquareActivity activity;

    FourthMediaScanListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String uri, Uri newUri) {
    }
}
