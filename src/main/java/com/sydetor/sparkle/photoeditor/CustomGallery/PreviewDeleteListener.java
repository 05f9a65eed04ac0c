/*
 * Stores the pager's current item as the position to delete and asks for confirmation.
 * DeleteConfirmListener then deletes, while DeleteCancelListener does nothing.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.support.v7.app.AlertDialog;

import com.andexert.library.RippleView;

class PreviewDeleteListener implements RippleView.OnRippleCompleteListener {

    final Gallery_preview owner;

    PreviewDeleteListener(Gallery_preview gallery_preview) {
        this.owner = gallery_preview;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Stored before the dialog opens; DeleteConfirmListener later removes this index from the
        // pager adapter.
        this.owner.position = this.owner.pager.getCurrentItem();
        new AlertDialog.Builder(this.owner).setMessage("Are you sure you want to delete?").setPositiveButton("Yes", new DeleteConfirmListener(this)).setNegativeButton("Cancel", new DeleteCancelListener(this)).show();
    }
}
