/*
 * Binds the name text and back icon views of a sticker menu row, and gives the name the Oswald
 * Light font from the app's assets.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * One sticker menu row: the panel's name, or the back arrow on row 0.
 */
public class QuotesViewHolder extends RecyclerView.ViewHolder {
    final QuotesAdapter parentAdapter;
    public TextView contentView;
    ImageView backView;

    public QuotesViewHolder(QuotesAdapter parentAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        contentView = (TextView) itemView.findViewById(R.id.blend_name);
        backView = (ImageView) itemView.findViewById(R.id.blend_img);
        // Reads the context through the adapter, so the holder must be built before
        // QuotesAdapter.release clears it; the typeface is loaded again for every holder.
        contentView.setTypeface(Typeface.createFromAsset(parentAdapter.context.getAssets(), "fonts/oswald_light.ttf"));
    }
}
