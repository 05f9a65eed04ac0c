/*
 * Click handler that forwards to the options fragment's activity so that it opens its color picker
 * dialog.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

class ColorPickerOpenListener implements View.OnClickListener{
    final LandscapeOptionsFragment fragment;
    ColorPickerOpenListener(LandscapeOptionsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.activity.showColorPicker();
    }
}
