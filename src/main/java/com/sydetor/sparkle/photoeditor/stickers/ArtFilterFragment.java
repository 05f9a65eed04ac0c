/*
 * A filters page that passes the tapped row's name straight to the editor's effect runner, so each
 * name string works as the key.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

/**
 * Filters page: Art effects, one row per name applyEffectByName knows; a tap runs the named one.
 */
public class ArtFilterFragment extends FilterPageFragment {
    /** Exactly the names applyEffectByName tests. */
    public ArtFilterFragment() {
        super("Illusion", "Mirror", "Reflection", "3d-gloss", "Mosaic", "Wavy", "Ripple", "Darken", "Feather", "Convole", "Histogram", "Color_fit", "Block_print", "Glass", "Oil_paint");
    }

    @Override
    protected void runItem(View view, int position) {
        // FilterPageClickListener drops positions outside the array before runItem is called.
        activity.applyEffectByName(view, names[position]);
    }
}
