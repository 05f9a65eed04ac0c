/*
 * Finds the thumbnail and name views of one overlay row. OverlayAdapter binds them and tags the
 * name with its position.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * One overlay row: its thumbnail and name.
 */
public class OverlayViewHolder extends RecyclerView.ViewHolder {
    final OverlayAdapter parentAdapter;
    public ImageView thumbnail;
    TextView name;

    public OverlayViewHolder(OverlayAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        thumbnail = (ImageView) itemView.findViewById(R.id.filter_subcategory_img);
        // This name view carries the position tag that OverlayAdapter.selectItem searches for.
        name = (TextView) itemView.findViewById(R.id.filter_subcategory_name);
    }
}
