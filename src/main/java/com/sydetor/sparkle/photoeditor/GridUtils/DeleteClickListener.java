/*
 * Empties the selected grid cell. It resets the static GridActivity.active flag, drops and hides
 * the ImageView's image, and lays an add-image placeholder over the cell.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ImageSelectedPanelFragment activity;

    DeleteClickListener(ImageSelectedPanelFragment activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GridActivity.active = false;
        activity.selectedImageView.setImageDrawable(null);

        activity.selectedImageView.setVisibility(View.GONE);
        activity.addImagePlaceholder();
    }
}
