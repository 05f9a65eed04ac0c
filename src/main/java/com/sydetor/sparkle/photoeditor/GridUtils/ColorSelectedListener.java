/*
 * Stores each color the picker reports in activity.borderColor. Nothing is drawn until
 * ColorPickConfirmListener reads it.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.flask.colorpicker.OnColorSelectedListener;

class ColorSelectedListener implements OnColorSelectedListener {
    final LandscapeActivity activity;

    ColorSelectedListener(LandscapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int selectedColor) {
        activity.borderColor = selectedColor;

    }
}
