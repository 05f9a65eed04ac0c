/*
 * Wraps another Glide view adapter and passes view lookups and drawable setting through to it. The
 * drawable it reports as current is padded so it sits centered in a fixed width-by-height box. A
 * Glide crossfade reads this current drawable as its starting layer, so the placeholder is inset
 * before it blends into the new image. On API 23 and up, setDrawable switches transition layers to
 * stacked padding so the inset of one layer does not shrink the next.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;

public class CenteredDrawableTarget implements GlideAnimation.ViewAdapter {

    private final GlideAnimation.ViewAdapter delegate;

    private final int width;
    private final int height;

    public CenteredDrawableTarget(GlideAnimation.ViewAdapter delegate, int width, int height) {
        this.delegate = delegate;
        this.width = width;
        this.height = height;
    }

    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public Drawable getCurrentDrawable() {
        Drawable drawable = this.delegate.getCurrentDrawable();
        if (drawable != null) {
            // Half the spare space goes on each side. For example, a box 200 wide and a drawable
            // 120 wide gives 40 px left and right; a drawable wider than the box clamps to 0
            // instead of a negative inset.
            int paddingX = Math.max(0, this.width - drawable.getIntrinsicWidth()) / 2;
            int paddingY = Math.max(0, this.height - drawable.getIntrinsicHeight()) / 2;
            // A new wrapper is built only when some padding is needed, so a drawable that already
            // fills the box is returned unchanged.
            if (paddingX > 0 || paddingY > 0) {
                drawable = new InsetDrawable(drawable, paddingX, paddingY, paddingX, paddingY);
            }
        }
        return drawable;
    }

    @Override
    public void setDrawable(Drawable resource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (resource instanceof TransitionDrawable)) {
            ((TransitionDrawable) resource).setPaddingMode(TransitionDrawable.PADDING_MODE_STACK);
        }
        this.delegate.setDrawable(resource);
    }

}
