/*
 * Stores each color the picker reports in the activity's borderColor without redrawing anything;
 * ColorConfirmListener later applies that stored value to the dividers and the frame.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.flask.colorpicker.OnColorSelectedListener;

class ColorSelectListener implements OnColorSelectedListener{
    final PotraitActivity activity;
    ColorSelectListener(PotraitActivity activity){
        this.activity = activity;
    }
    @Override
    public void onColorSelected(int selectedColor) {
        activity.borderColor = selectedColor;
    }
}
