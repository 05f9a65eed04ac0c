/*
 * Serves the names to an AdapterView as each_vertical_category_list rows. A recycled row is reused
 * when the list passes one in, and its category_name_tv text is set on every call; item ids are
 * the positions.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

/**
 * List adapter for the filter category names, one text row each, like VerticalCategoryAdapter.
 */
public class SubFeatureListAdapter extends BaseAdapter {
    String[] names;
    Context context;

    public SubFeatureListAdapter(String[] names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a fresh row needs the context to inflate, so release belongs after the list has
        // stopped asking for new rows.
        View v = view != null ? view : LayoutInflater.from(context).inflate(R.layout.each_vertical_category_list, parent, false);
        ((TextView) v.findViewById(R.id.category_name_tv)).setText(names[position]);
        return v;
    }

    public void release() {
        context = null;
    }
}
