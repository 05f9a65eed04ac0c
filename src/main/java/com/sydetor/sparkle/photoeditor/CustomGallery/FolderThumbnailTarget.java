package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.widget.ImageView;

/**
 * Folder thumbnail target. It wraps the transition so the outgoing drawable is centered within the
 * loaded image's size.
 */
class FolderThumbnailTarget extends com.b.a.h.b.d {

    final FolderAdapter owner;

    FolderThumbnailTarget(FolderAdapter folderAdapter, ImageView imageView) {
        super(imageView);
        this.owner = folderAdapter;
    }

    @Override
    public void a(com.b.a.d.d.b.b resource, com.b.a.h.a.d<? super com.b.a.d.d.b.b> transition) {
        super.a(resource, new DrawableTargetWrapper(transition));
    }
}
