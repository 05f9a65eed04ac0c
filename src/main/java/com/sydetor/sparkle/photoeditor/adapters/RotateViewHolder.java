/*
 * Caches the icon, name, content and rotateFlipLayout views of one each_view_rotate row for
 * RotateAdapter, and applies a font loaded from assets to the name. Loading the font reads the
 * adapter's context, so holders must be created while that context is set.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

public class RotateViewHolder extends RecyclerView.ViewHolder {
    Typeface font;
    final RotateAdapter adapter;

    public ImageView image;
    public TextView name;
    LinearLayout content;
    public LinearLayout rotateFlipLayout;


    public RotateViewHolder(RotateAdapter adapter, View v) {
        super(v);

        font = Typeface.createFromAsset(adapter.context.getAssets(), "fonts/oswald_light.ttf");
        this.adapter = adapter;

        image = (ImageView) v.findViewById(R.id.rotate_img);
        name = (TextView) v.findViewById(R.id.rotate_name);
        content = (LinearLayout) v.findViewById(R.id.linearContent);

        rotateFlipLayout = (LinearLayout) v.findViewById(R.id.view_rotateFlip_layout);

        name.setTypeface(font);
    }
}
