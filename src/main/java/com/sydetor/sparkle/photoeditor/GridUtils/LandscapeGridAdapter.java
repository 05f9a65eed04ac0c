/*
 * Shows one icon resource per grid position. It uses a view holder stored in each cell's tag, so a
 * recycled cell skips inflation and the child lookup.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydetor.sparkle.photoeditor.R;

public class LandscapeGridAdapter extends BaseAdapter {
    /**
     * Drawable resource ids, one per cell. The array's length is the item count.
     */
    private Integer[] iconIds;
    LayoutInflater inflater;
    Context context;

    public LandscapeGridAdapter(Integer[] iconIds, Context context) {
        this.iconIds = iconIds;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return iconIds.length;
    }

    /**
     * Returns null for every position, so callers must rely on the position or getItemId to find
     * the icon.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    // Inflates or reuses a grid cell and shows the icon for the position
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        LandscapeGridItemHolder holder = null;
        // A null convertView means a brand-new cell. Otherwise the holder in the recycled cell's
        // tag is reused.
        if (row == null) {
            row = inflater.inflate(R.layout.each_view_landscape_grid,
                    parent, false);
            holder = new LandscapeGridItemHolder(this, row);
            row.setTag(holder);
        } else {
            holder = (LandscapeGridItemHolder) row.getTag();
        }
        // Set on every call because a recycled cell may still show another position's icon.
        holder.imageView.setImageResource(iconIds[position]);
        return row;
    }

    /**
     * Nulls the context field only. getView keeps working because it uses just the inflater built
     * in the constructor.
     */
    public void release(){
        context = null;
    }
}
