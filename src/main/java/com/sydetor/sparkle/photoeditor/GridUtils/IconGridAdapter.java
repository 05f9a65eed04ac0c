package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Shows one facebook layout thumbnail per drawable id, in array order.
 */
public class IconGridAdapter extends BaseAdapter {
    private Integer[] imageIds;
    Context context;
    LayoutInflater inflater;

    public IconGridAdapter(Integer[] imageIds, Context context) {
        this.imageIds = imageIds;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.each_view_fb_grid, parent, false);
            holder = new GridItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(imageIds[position]);
        return convertView;
    }

    /**
     * Drops the adapter's Context reference when the owning view is destroyed.
     */
    public void clearContext() {
        this.context = null;
    }
}
