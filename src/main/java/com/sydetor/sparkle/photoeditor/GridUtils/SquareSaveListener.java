/*
 * When the save button's ripple completes, this listener calls shareImage on the SquareActivity
 * held by the owning fragment, which must still be set.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.andexert.library.RippleView;

class SquareSaveListener implements RippleView.OnRippleCompleteListener {
    final SquareOptionsFragment fragment;

    SquareSaveListener(SquareOptionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView view) {
        fragment.activity.shareImage();
    }
}
