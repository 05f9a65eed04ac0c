/*
 * Handles the cancel button of the delete confirmation by doing nothing, so the dialog closes and
 * the image stays.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final PreviewDeleteListener parent;

    DeleteCancelListener(PreviewDeleteListener previewDeleteListener) {
        this.parent = previewDeleteListener;
    }

    public void onClick(DialogInterface dialog, int button) {

    }
}
