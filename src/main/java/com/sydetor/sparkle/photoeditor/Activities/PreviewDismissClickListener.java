/*
 * Tap handler on the preview image that closes the popup and clears both image views; the popup
 * object stays cached for the next showing.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class PreviewDismissClickListener implements View.OnClickListener {

    private final PreviewClickListener parent;

    PreviewDismissClickListener(PreviewClickListener p){
        this.parent = p;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.previewPopup.dismiss();
        this.parent.activity.previewCompareImage.setImageBitmap(null);
        this.parent.activity.previewImage.setImageBitmap(null);
    }
}
