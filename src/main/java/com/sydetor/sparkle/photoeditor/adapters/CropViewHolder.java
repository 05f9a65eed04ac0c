/*
 * Holds the image, content and container views of one crop row for CropAdapter.bindItem. The
 * constructor loads a font from assets through the adapter's context, so holders must be built
 * before that adapter's clearContext runs.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

public class CropViewHolder extends RecyclerView.ViewHolder {
    Typeface font;
    final CropAdapter adapter;

    public ImageView image;
    LinearLayout content;
    RelativeLayout container;

    public CropViewHolder(CropAdapter adapter, View v) {
        super(v);

        font = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");
        this.adapter = adapter;
        image = (ImageView) v.findViewById(R.id.crop_img);
        content = (LinearLayout) v.findViewById(R.id.linearContent);
        container = (RelativeLayout) v.findViewById(R.id.relativeLayout);
    }
}
