/*
 * Caches the filter icon, its border frame and the row container of one camera filter item so the
 * adapter can rebind them without repeated lookups.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

public class CameraFilterViewHolder extends RecyclerView.ViewHolder {
    final CameraFilterAdapter parentAdapter;
    ImageView filterImage;
    ImageView hoverView;
    RelativeLayout container;

    public CameraFilterViewHolder(CameraFilterAdapter parentAdapter,View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        filterImage = (ImageView) itemView.findViewById(R.id.filter_subcategory_img);
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        // The frame whose background the adapter swaps to mark the selection.
        hoverView = (ImageView) itemView.findViewById(R.id.hover_view);
    }
}
