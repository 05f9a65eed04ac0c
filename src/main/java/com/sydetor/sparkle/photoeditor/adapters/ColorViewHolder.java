/*
 * Looks up the row's texture and border once per inflated row. ColorAdapter sets the images and
 * tags the border with the row position.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * One sparkle colour row: its texture and its selection border.
 */
public class ColorViewHolder extends RecyclerView.ViewHolder {
    final ColorAdapter parentAdapter;
    public ImageView imageView;
    public ImageView borderView;

    public ColorViewHolder(ColorAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        imageView = (ImageView) itemView.findViewById(R.id.colorfog_img);
        // This is the view that ColorAdapter recolours on selection and tags with the row
        // position.
        borderView = (ImageView) itemView.findViewById(R.id.color_fog_hover_view);
    }
}
