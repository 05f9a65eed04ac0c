/*
 * Callback for a finished media scan; it receives the scanned path and content URI but takes no
 * action.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final Gallery_preview owner;

    MediaScanListener(Gallery_preview gallery_preview) {
        this.owner = gallery_preview;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
