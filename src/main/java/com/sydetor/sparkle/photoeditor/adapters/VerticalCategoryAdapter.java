/*
 * Supplies category names to an AdapterView as vertical rows in the font from
 * fonts/oswald_light.ttf. getItem returns null and getItemId returns 0 for every position, so only
 * the position identifies an item.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

public class VerticalCategoryAdapter extends BaseAdapter {

    String[] names;
    LayoutInflater inflater;
    Context context;
    public TextView categoryName;
    Typeface typeface;

    public VerticalCategoryAdapter(String[] names, Context context) {
        this.names = names;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Inflates a new row and reloads the typeface on every call instead of reusing the passed
        // view, so categoryName ends up pointing at the last row built.
        View v = inflater.inflate(R.layout.each_vertical_category_list, null);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/oswald_light.ttf");
        categoryName = (TextView) v.findViewById(R.id.category_name_tv);
        categoryName.setText(names[position]);
        categoryName.setTypeface(typeface);
        categoryName.invalidate();
        return v;
    }

    public void releaseContext(){

        context = null;

    }

}
