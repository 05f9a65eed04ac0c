/*
 * Holds one grid cell's ImageView, looked up once by id when the holder is built from that cell's
 * view.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Caches the thumbnail ImageView so recycled cells skip findViewById.
 */
class PortraitGridItemHolder{
    final PotraitGridAdapter adapter;
    ImageView image;
    public PortraitGridItemHolder(PotraitGridAdapter adapter,View v) {
        this.adapter = adapter;
        // If v has no child with this id, findViewById returns null and image stays null.
        image = (ImageView) v.findViewById(R.id.grid_item_image);
    }

}
