/*
 * Handles the end of a media scan for an FbActivity; onScanCompleted is called with the path and
 * Uri and does nothing.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FbScanFinishedListener implements MediaScannerConnection.OnScanCompletedListener
{
    final FbActivity activity;

    FbScanFinishedListener(FbActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {

    }
}
