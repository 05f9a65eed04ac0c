/*
 * Finds the icon and title views of a menu row and gives the title its font when the holder is
 * made.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * One main menu row: the feature's icon and title.
 */
public class MainListViewHolder extends RecyclerView.ViewHolder {
    final MainListAdapter parentAdapter;
    public ImageView iconView;
    TextView titleView;

    public MainListViewHolder(MainListAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        iconView = (ImageView) itemView.findViewById(R.id.tools_img);
        titleView = (TextView) itemView.findViewById(R.id.tools_name);
        // The asset is read through the adapter's context, so it must not be released yet. Each
        // new holder loads the typeface again.
        titleView.setTypeface(Typeface.createFromAsset(parentAdapter.context.getAssets(), "fonts/oswald_light.ttf"));
    }
}
