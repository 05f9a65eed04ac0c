/*
 * Each selection overwrites borderColor, a field SquareActivity inherits, so while the user moves
 * through colours only the last one stays stored.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stores each selection as it happens. Nothing on screen changes until ColorPickClickListener
 * runs.
 */
class SquareColorSelectListener implements OnColorSelectedListener {
    final SquareActivity activity;

    SquareColorSelectListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int selectedColor) {
        this.activity.borderColor = selectedColor;
    }
}
