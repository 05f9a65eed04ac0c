/*
 * Built once per inflated row: convertView must contain a view with id grid_item_image, and that
 * view must be an ImageView or the cast throws.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Caches the row's ImageView so that rebinding a recycled row skips findViewById.
 */
class SquareGridItemHolder {
    final SquareGridAdapter adapter;
    ImageView imageView;

    public SquareGridItemHolder(SquareGridAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
    }
}
