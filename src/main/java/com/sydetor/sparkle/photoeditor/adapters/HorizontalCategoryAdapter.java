/*
 * Supplies category names to an AdapterView, inflating one text row per name with the font from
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

public class HorizontalCategoryAdapter extends BaseAdapter {

    String[] names;
    LayoutInflater inflater;
    Context context;
    public TextView categoryName;
    Typeface typeface;

    public HorizontalCategoryAdapter(String[] names, Context context) {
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

        // Each call inflates a new row and reloads the font; the recycled view argument is
        // ignored. With a null parent, the layout_ attributes on the row layout's root are not
        // applied.
        View v = inflater.inflate(R.layout.each_horizontal_category_view_90, null);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/oswald_light.ttf");
        categoryName = (TextView) v.findViewById(R.id.category_name_tv);
        categoryName.setText(names[position]);
        categoryName.setTypeface(typeface);
        return v;
    }

    public void releaseContext(){

        context = null;

    }
}
