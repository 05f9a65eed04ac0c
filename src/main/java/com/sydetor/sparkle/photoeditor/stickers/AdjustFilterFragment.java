/*
 * A filters page that passes the tapped row's name to the editor's adjust popup.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

/**
 * Filters page: Brightness, contrast, hue and saturation sliders, one row per name showAdjustPopup knows; a tap opens the named one.
 */
public class AdjustFilterFragment extends FilterPageFragment {
    /** Exactly the names showAdjustPopup tests. */
    public AdjustFilterFragment() {
        super("Brightness", "Contrast", "Hue", "Saturation");
    }

    @Override
    protected void runItem(View view, int position) {
        // The index is in range, since FilterPageClickListener drops positions outside names
        // before this runs.
        activity.showAdjustPopup(view, names[position]);
    }
}
