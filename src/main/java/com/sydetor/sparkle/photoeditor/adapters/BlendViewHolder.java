/*
 * Holds the views of one blend row, found once at construction so the adapter can bind them
 * directly, and sets the label font from fonts/oswald_light.ttf. It reads its adapter's context,
 * so it can only be built before that adapter's releaseContext.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

public class BlendViewHolder extends RecyclerView.ViewHolder {
    final BlendAdapter parentAdapter;
    public ImageView circleView;
    public ImageView blendImage;
    public TextView nameView;
    Typeface typeface;
    public FrameLayout layout;
    RelativeLayout container;
    LinearLayout content;


    public BlendViewHolder(BlendAdapter parentAdapter,View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        // A new Typeface is loaded from the asset for each holder created; rows do not share it.
        typeface = Typeface.createFromAsset(parentAdapter.context.getAssets(), "fonts/oswald_light.ttf");
        blendImage = (ImageView) itemView.findViewById(R.id.blend_img);
        circleView = (ImageView) itemView.findViewById(R.id.circle_view);
        nameView = (TextView) itemView.findViewById(R.id.blend_name);
        container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        content = (LinearLayout) itemView.findViewById(R.id.linearContent);
        layout = (FrameLayout) itemView.findViewById(R.id.view_layout_each_blend);
        nameView.setTypeface(typeface);

    }
}
