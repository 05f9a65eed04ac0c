/*
 * Caches the views of one each_view_filter_subcategory_list row for FilterLutAdapter and applies
 * an asset font to the label. The adapter tags and recolors label for selection, puts the
 * LUT-filtered thumbnail in image and hides hoverView on bind. Loading the font reads the
 * adapter's context, so holders must be created before clearContext.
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

public class FilterLutViewHolder extends RecyclerView.ViewHolder {
    Typeface font;
    final FilterLutAdapter adapter;

    ImageView image;
    TextView label;
    RelativeLayout container;
    ImageView hoverView;
    public FrameLayout frame;
    LinearLayout content;


    public FilterLutViewHolder(FilterLutAdapter adapter, View v) {
        super(v);
        font = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");
        this.adapter = adapter;

        image = (ImageView) v.findViewById(R.id.filter_subcategory_img);
        label = (TextView) v.findViewById(R.id.filter_subcategory_name);
        container = (RelativeLayout) v.findViewById(R.id.relativeLayout);

        hoverView = (ImageView) v.findViewById(R.id.hover_view);
        frame = (FrameLayout) v.findViewById(R.id.view_frame_layout);
        content = (LinearLayout) v.findViewById(R.id.linearContent);
        label.setTypeface(font);
    }
}
