/*
 * MediaScannerConnection completion callback that does nothing when a scan finishes. Its path and
 * URI arguments are discarded, and the activity field goes unread.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanNoOpListener2 implements MediaScannerConnection.OnScanCompletedListener{
    final PotraitActivity activity;
    MediaScanNoOpListener2(PotraitActivity activity){
        this.activity = activity;
    }
    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
