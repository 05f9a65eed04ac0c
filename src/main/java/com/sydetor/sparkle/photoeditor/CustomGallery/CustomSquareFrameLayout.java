/*
 * FrameLayout that measures itself and its children with the width spec for both dimensions. In a
 * grid column this gives a square cell for every thumbnail.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of a grid cell: as tall as the column is wide, so every thumbnail is a square.
 */
public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context) {
        // Both constructors only call through to FrameLayout; no attributes are read.
        super(context);
    }

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both sides.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
