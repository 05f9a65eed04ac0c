/*
 * Runs when deletion is confirmed: resolves the pager's current image to a file path, tries up to
 * three ways to remove the file, rescans media, then drops the page from the pager adapter.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.DialogInterface;

import java.io.File;
import java.io.IOException;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PreviewDeleteListener parent;

    DeleteConfirmListener(PreviewDeleteListener previewDeleteListener) {
        this.parent = previewDeleteListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        this.parent.owner.outputUri = this.parent.owner.images.get(this.parent.owner.pager.getCurrentItem());
        this.parent.owner.currentPath = this.parent.owner.outputUri.getPath();
        File file = new File(this.parent.owner.outputUri.getPath());
        file.delete();
        // Each fallback runs only if the file still exists: first the canonical path with links
        // resolved, then the app-private file with the same bare name.
        if (file.exists()) {
            try {
                file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file.exists()) {
                this.parent.owner.getApplicationContext().deleteFile(file.getName());
            }
        }
        // The media scan runs after every delete attempt, so it sees the file as they left it.
        this.parent.owner.scanMedia();
        // Uses the position PreviewDeleteListener stored when the dialog opened, not the pager's
        // item at confirm time.
        this.parent.owner.pagerAdapter.removeItem(this.parent.owner.position);
    }
}
