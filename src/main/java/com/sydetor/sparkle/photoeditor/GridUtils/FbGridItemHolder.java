/*
 * Caches the grid_item_image view of one inflated grid row, so the adapter can set its picture
 * without searching the row again.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

// Class that holds a reference to the item's view in the GridView
class FbGridItemHolder {
    final FbGridAdapter adapter;
    ImageView imageView;

    public FbGridItemHolder(FbGridAdapter adapter, View row) {
        this.adapter = adapter;
        // The row must contain grid_item_image, or imageView is null and later use throws.
        this.imageView = (ImageView) row.findViewById(R.id.grid_item_image);
    }
}
