/*
 * Lists font names in the platform's single-line row layout and sets each row's typeface from the
 * FontLoader by name.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.font.FontLoader;

import java.util.List;

/**
 * The font list of the font dialog: each name shown in its own typeface.
 */
public class FontAdapter extends ArrayAdapter<String> {

    private final FontLoader fontLoader;

    public FontAdapter(Context context, List<String> fontNames, FontLoader fontLoader) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
        this.fontLoader = fontLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Set on every call, since a recycled row still carries the typeface of the name it showed
        // before.
        row.setTypeface(fontLoader.getTypeface(getItem(position)));
        return row;
    }
}
