/*
 * Hands FilterPageFragment its four effect names and, on a tap, passes the tapped view and that
 * row's name to the host activity's applyTuneByName.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

/**
 * Filters page: Tune effects, one row per name applyTuneByName knows; a tap runs the named one.
 */
public class TuneFilterFragment extends FilterPageFragment {
    /** Exactly the names applyTuneByName tests. */
    public TuneFilterFragment() {
        super("Auto_tune", "Exposure", "Invert", "Outline");
    }

    @Override
    protected void runItem(View view, int position) {
        activity.applyTuneByName(view, names[position]);
    }
}
