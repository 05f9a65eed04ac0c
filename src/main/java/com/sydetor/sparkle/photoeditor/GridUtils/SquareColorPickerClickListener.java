/*
 * On each tap of the colour picker button, this listener calls showColorPicker on the
 * SquareActivity held by the owning fragment.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

class SquareColorPickerClickListener implements View.OnClickListener {
    final SquareOptionsFragment fragment;

    SquareColorPickerClickListener(SquareOptionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.showColorPicker();
    }
}
