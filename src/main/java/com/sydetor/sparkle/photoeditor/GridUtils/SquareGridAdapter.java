/*
 * Feeds a grid of drawable-resource thumbnails to an adapter view, with one cell per entry in
 * imageIds. Each cell view is inflated once from each_view_square_grid and gets a
 * SquareGridItemHolder stored in its tag. When the view is recycled, getView reads that holder
 * back and only swaps the image resource.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydetor.sparkle.photoeditor.R;

public class SquareGridAdapter extends BaseAdapter {
    private Integer[] imageIds;
    Context context;
    LayoutInflater inflater;

    public SquareGridAdapter(Integer[] imageIds, Context context) {
        this.imageIds = imageIds;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must work from the position itself, which
        // getItemId also returns unchanged.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareGridItemHolder gridViewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.each_view_square_grid, parent, false);
            gridViewHolder = new SquareGridItemHolder(this, convertView);
            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (SquareGridItemHolder) convertView.getTag();
        }
        gridViewHolder.imageView.setImageResource(this.imageIds[position]);
        return convertView;
    }

    /**
     * Clears only context. The inflater built from it in the constructor stays in place, and
     * getView reads only the inflater.
     */
    public void clearContext() {
        this.context = null;
    }
}
