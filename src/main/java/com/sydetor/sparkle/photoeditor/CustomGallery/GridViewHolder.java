/*
 * Caches a grid cell's views and the URI last loaded into it, so GridAdapter can skip lookups and
 * repeated loads when a cell is recycled.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

class GridViewHolder {
    final GridAdapter owner;
    CustomSquareFrameLayout rootLayout;
    /**
     * Null until the first load; GridAdapter compares it with the URI being bound.
     */
    Uri loadedUri;
    ImageView thumbnailView;

    public GridViewHolder(GridAdapter gridAdapter, View view) {
        this.owner = gridAdapter;
        this.rootLayout = (CustomSquareFrameLayout) view.findViewById(R.id.root);
        this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnail_image);
    }
}
