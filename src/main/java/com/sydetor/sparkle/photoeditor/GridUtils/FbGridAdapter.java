/*
 * A grid adapter that draws one facebook-layout thumbnail per position. It reuses recycled item
 * views through a tagged FbGridItemHolder, so each view is searched only once.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Shows one facebook layout thumbnail per drawable id, in array order: a SquareGridAdapter with
 * the facebook item layout and its holder.
 */
public class FbGridAdapter extends SquareGridAdapter {
    private Integer[] imageIds;

    public FbGridAdapter(Integer[] imageIds, Context context) {
        super(imageIds, context);
        this.imageIds = imageIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FbGridItemHolder holder;
        // A new view gets a holder stored as its tag, and a recycled view brings its holder back,
        // so findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.each_view_fb_grid, parent, false);
            holder = new FbGridItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FbGridItemHolder) convertView.getTag();
        }
        // position indexes imageIds directly, so the adapter's count must not exceed the array
        // length.
        holder.imageView.setImageResource(imageIds[position]);
        return convertView;
    }
}
