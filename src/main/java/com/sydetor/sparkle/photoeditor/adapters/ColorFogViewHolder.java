/*
 * Keeps references to one swatch row's image, border overlay and container so the adapter's bind
 * and bindHover work on them directly.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

public class ColorFogViewHolder extends RecyclerView.ViewHolder {
    final ColorFogAdapter parentAdapter;
    public ImageView fogImage;
    public ImageView hoverView;
    RelativeLayout container;

    public ColorFogViewHolder(ColorFogAdapter parentAdapter,View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        fogImage = (ImageView) itemView.findViewById(R.id.colorfog_img);
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        // Same view id that bindHover looks up in a touched row.
        hoverView = (ImageView) itemView.findViewById(R.id.color_fog_hover_view);
    }
}
