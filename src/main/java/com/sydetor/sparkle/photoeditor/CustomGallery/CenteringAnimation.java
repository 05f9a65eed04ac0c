/*
 * Glide animation wrapper. For each resource it reads the drawable's intrinsic width and height
 * and replaces the view adapter with a CenteredDrawableTarget that wraps the original adapter with
 * those sizes. It then returns whatever the wrapped animation returns.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Passes the loaded drawable's intrinsic size on to the transition.
 */
public class CenteringAnimation<T extends Drawable> implements GlideAnimation<T> {

    /**
     * The wrapped animation. It does the actual transition, but through the centring adapter.
     */
    private final GlideAnimation<? super T> delegate;

    public CenteringAnimation(GlideAnimation<? super T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean animate(T resource, GlideAnimation.ViewAdapter transition) {
        // A drawable with no intrinsic size reports -1. The padding clamp in
        // CenteredDrawableTarget then gives no inset.
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        return delegate.animate(resource, new CenteredDrawableTarget(transition, width, height));
    }
}
