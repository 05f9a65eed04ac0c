/*
 * Hands FilterPageFragment the five style names and turns a tap into showStylePopup for the name
 * at that position, so the row order follows these arguments.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

/**
 * Filters page: Style sliders, one row per name showStylePopup knows; a tap opens the named one.
 */
public class StyleFilterFragment extends FilterPageFragment {
    /** Exactly the names showStylePopup tests. */
    public StyleFilterFragment() {
        super("Threshold", "Emboss", "Blur", "Hsl", "Sepia");
    }

    @Override
    protected void runItem(View view, int position) {
        activity.showStylePopup(view, names[position]);
    }
}
