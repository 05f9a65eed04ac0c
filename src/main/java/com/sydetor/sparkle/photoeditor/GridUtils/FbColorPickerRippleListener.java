/*
 * When the colour picker button's ripple completes, this listener calls showColorPicker on the
 * FbActivity held in the owning fragment's activity field.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.andexert.library.RippleView;

class FbColorPickerRippleListener implements RippleView.OnRippleCompleteListener {
    final FbOptionsFragment fragment;

    FbColorPickerRippleListener(FbOptionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView view) {
        fragment.activity.showColorPicker();
    }
}
