/*
 * Adapter for a grid of drawable resource IDs. getCount returns the array length. getView inflates
 * each_view_potrait_grid only for a fresh view, caches a PortraitGridItemHolder in the view's tag,
 * and sets the holder's image from drawables[position]. clearContext drops the context reference,
 * but the inflater has already been created from it.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydetor.sparkle.photoeditor.R;

public class PotraitGridAdapter extends BaseAdapter {
    private Integer[] drawables;
    LayoutInflater inflater;
    Context context;

    public PotraitGridAdapter(Integer[] drawables, Context context) {
        this.drawables = drawables;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        // Callers work by position instead, since getItem always returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortraitGridItemHolder holder;
        // Only a fresh view is inflated and tagged. A reused convertView already carries its
        // holder, so the tag cast relies on every recycled view having been created here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.each_view_potrait_grid, parent, false);
            holder = new PortraitGridItemHolder(this, convertView);
            convertView.setTag(holder);

        } else {
            holder = (PortraitGridItemHolder) convertView.getTag();
        }
        holder.image.setImageResource(drawables[position]);
        return convertView;
    }

    /**
     * Only the context field is cleared; the inflater built in the constructor keeps working.
     */
    public void clearContext() {
        this.context = null;
    }
}
