/*
 * When the save button's ripple completes, this listener calls shareEditedImage on the FbActivity
 * held by the owning fragment, and does nothing else.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import com.andexert.library.RippleView;

class FbSaveListener implements RippleView.OnRippleCompleteListener {

    final FbOptionsFragment fragment;

    FbSaveListener(FbOptionsFragment fragment){
        this. fragment = fragment;
    }

    @Override
    public void onComplete(RippleView view) {
        fragment.activity.shareEditedImage();
    }
}
