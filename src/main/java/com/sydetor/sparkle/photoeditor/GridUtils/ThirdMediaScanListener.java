/*
 * Receives the media scanner's completion callback for a scanned file; onScanCompleted does
 * nothing with the path or content URI it is handed.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ThirdMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final SquareActivity activity;

    ThirdMediaScanListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String uri, Uri newUri) {
    }
}
