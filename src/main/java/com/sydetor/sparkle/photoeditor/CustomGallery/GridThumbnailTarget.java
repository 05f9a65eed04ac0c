package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.widget.ImageView;

/**
 * Grid thumbnail target. It wraps the transition so the outgoing drawable is centered within the
 * loaded image's size.
 */
class GridThumbnailTarget extends com.b.a.h.b.d {
    final GridAdapter owner;

    GridThumbnailTarget(GridAdapter gridAdapter, ImageView imageView) {
        super(imageView);
        this.owner = gridAdapter;
    }

    @Override
    public void a(com.b.a.d.d.b.b resource, com.b.a.h.a.d<? super com.b.a.d.d.b.b> transition) {
        super.a(resource, new DrawableTargetWrapper(transition));
    }
}
