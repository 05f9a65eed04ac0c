/*
 * Mirrors the selected cell's image left to right on each click through the fragment's flipImage.
 * A second click restores the original.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

class FlipClickListener implements View.OnClickListener {
    final ImageSelectedPanelFragment activity;

    FlipClickListener(ImageSelectedPanelFragment activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.flipImage(activity.selectedImageView);
    }
}
