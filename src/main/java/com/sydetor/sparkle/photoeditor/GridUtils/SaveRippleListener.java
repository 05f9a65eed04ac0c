/*
 * Waits for the save button's ripple animation to finish, then calls the fragment's activity
 * shareImage, so sharing starts after the visual feedback completes.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.andexert.library.RippleView;

class SaveRippleListener implements  RippleView.OnRippleCompleteListener{
    final LandscapeOptionsFragment fragment;
    SaveRippleListener(LandscapeOptionsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onComplete(RippleView rippleView) {
        fragment.activity.shareImage();
    }
}
