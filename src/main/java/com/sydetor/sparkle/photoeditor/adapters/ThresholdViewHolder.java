package com.sydetor.sparkle.photoeditor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * One split effect row: its thumbnail and its selection border.
 */
public class ThresholdViewHolder extends RecyclerView.ViewHolder {
    final ThresholdAdapter parentAdapter;
    public ImageView imageView;
    ImageView hoverView;

    public ThresholdViewHolder(ThresholdAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        imageView = (ImageView) itemView.findViewById(R.id.colorfog_img);
        hoverView = (ImageView) itemView.findViewById(R.id.color_fog_hover_view);
    }
}
