/*
 * Caches the label, image and combineLayout of one each_view_fusion_list row for FusionAdapter.
 * The constructor makes the label black and applies a font loaded from assets through the
 * adapter's context. bindItem never changes that color, only the label's visibility.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

public class FusionViewHolder extends RecyclerView.ViewHolder {
    Typeface font;
    final FusionAdapter adapter;

    TextView label;
    public LinearLayout combineLayout;
    ImageView image;

    public FusionViewHolder(FusionAdapter adapter, View v) {
        super(v);
        font = Typeface.createFromAsset(adapter.context.getAssets(),"fonts/oswald_light.ttf");
        this.adapter = adapter;

        label = (TextView) v.findViewById(R.id.fusion_tv);
        label.setTextColor(Color.parseColor("#000000"));
        combineLayout = (LinearLayout) v.findViewById(R.id.fusion_combine_layout);
        image = (ImageView) v.findViewById(R.id.fusion_iv);
        label.setTypeface(font);
    }
}
