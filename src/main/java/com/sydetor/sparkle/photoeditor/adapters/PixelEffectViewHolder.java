/*
 * Holds the three views of one pixel pattern row so that PixelEffectAdapter, which created it, can
 * fill and restyle them without searching the row again.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * One pixel pattern row: its thumbnail, its hover border and the frame tagged with its position.
 */
public class PixelEffectViewHolder extends RecyclerView.ViewHolder {
    final PixelEffectAdapter parentAdapter;
    public ImageView thumbnail;
    ImageView hoverView;
    FrameLayout frame;

    /**
     * Looks each view up once by id, and keeps the views in package-private fields for the adapter
     * in this package; parentAdapter ties the row to the list that built it.
     */
    public PixelEffectViewHolder(PixelEffectAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        thumbnail = (ImageView) itemView.findViewById(R.id.fill_pattern_img);
        hoverView = (ImageView) itemView.findViewById(R.id.hover_view);
        frame = (FrameLayout) itemView.findViewById(R.id.view_frame_layout);
    }
}
