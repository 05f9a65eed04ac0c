/*
 * Adds nothing to ImageView and has only the XML inflation constructor, so code can't create it
 * from a context alone.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of a sticker row, placed from layouts.
 */
public class List_ImageView_Feature extends ImageView {

    public List_ImageView_Feature(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
