package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

// Class that holds a reference to the item's view in the GridView
class LandscapeGridItemHolder {
    final LandscapeGridAdapter adapter;
    ImageView imageView;

    public LandscapeGridItemHolder(LandscapeGridAdapter adapter, View row) {
        this.adapter = adapter;
        // each_view_landscape_grid must contain grid_item_image, or imageView is null.
        this.imageView = (ImageView) row.findViewById(R.id.grid_item_image);

    }
}
