/*
 * Caches the views of one each_view_fill_pattern row for FillPatternAdapter. hoverView is the
 * overlay whose background shows selection and whose tag the adapter sets, and frame is the view
 * the adapter invalidates after a bind. It reads nothing from the adapter's context.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

public class FillPatternViewHolder extends RecyclerView.ViewHolder {
    final FillPatternAdapter adapter;

    ImageView fillImage;
    RelativeLayout container;
    ImageView hoverView;
    public FrameLayout frame;
    LinearLayout content;


    public FillPatternViewHolder(FillPatternAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        fillImage = (ImageView) v.findViewById(R.id.fill_pattern_img);
        container = (RelativeLayout) v.findViewById(R.id.relativeLayout);

        hoverView = (ImageView) v.findViewById(R.id.hover_view);
        frame = (FrameLayout) v.findViewById(R.id.view_frame_layout);
        content = (LinearLayout) v.findViewById(R.id.linearContent);
    }
}
