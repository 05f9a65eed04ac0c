/*
 * Completion listener for a MediaScannerConnection scan, tied to an FbActivity; its
 * onScanCompleted ignores both the path and the Uri.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FbScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    final FbActivity activity;

    FbScanCompletedListener(FbActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {

    }
}
