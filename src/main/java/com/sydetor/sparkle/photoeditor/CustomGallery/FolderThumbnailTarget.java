/*
 * Glide target for folder thumbnails. It wraps the incoming transition in CenteringAnimation, then
 * hands it to the normal ImageView display.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class FolderThumbnailTarget extends GlideDrawableImageViewTarget {

    final FolderAdapter owner;

    FolderThumbnailTarget(FolderAdapter folderAdapter, ImageView imageView) {
        super(imageView);
        this.owner = folderAdapter;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        // Only the animation is swapped; the resource itself is passed through unchanged.
        super.onResourceReady(resource, new CenteringAnimation(transition));
    }
}
