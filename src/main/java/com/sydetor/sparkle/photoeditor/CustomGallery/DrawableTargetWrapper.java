package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.graphics.drawable.Drawable;

/**
 * Passes the loaded drawable's intrinsic size on to the transition.
 */
public class DrawableTargetWrapper<T extends Drawable> implements com.b.a.h.a.d<T> {

    private final com.b.a.h.a.d<? super T> delegate;

    public DrawableTargetWrapper(com.b.a.h.a.d<? super T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean a(T resource, com.b.a.h.a.e transition) {
        // A drawable with no intrinsic size reports -1. The padding clamp in
        // CenteredDrawableTarget then gives no inset.
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        return delegate.a(resource, new CenteredDrawableTarget(transition, width, height));
    }
}
