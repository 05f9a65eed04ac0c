/*
 * On each tap of the colour picker button, this listener calls showColorPicker on the
 * PotraitActivity held by the owning fragment.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

class PotraitColorPickerClickListener implements View.OnClickListener {
    final PotraitOptionsFragment fragment;

    PotraitColorPickerClickListener(PotraitOptionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.showColorPicker();
    }
}
