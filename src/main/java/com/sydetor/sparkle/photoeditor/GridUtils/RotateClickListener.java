/*
 * Turns the selected cell's image 90 degrees clockwise on each click through the fragment's
 * rotateImage. Four clicks bring it back to its starting orientation.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final ImageSelectedPanelFragment activity;

    RotateClickListener(ImageSelectedPanelFragment activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rotateImage(activity.selectedImageView);
    }
}
