/*
 * Glide target for grid thumbnails. It wraps the incoming transition in CenteringAnimation before
 * the normal ImageView display.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class GridThumbnailTarget extends GlideDrawableImageViewTarget {
    final GridAdapter owner;

    GridThumbnailTarget(GridAdapter gridAdapter, ImageView imageView) {
        super(imageView);
        this.owner = gridAdapter;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        // Only the animation is swapped; the resource itself is passed through unchanged.
        super.onResourceReady(resource, new CenteringAnimation(transition));
    }
}
