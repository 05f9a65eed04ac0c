package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Hides the open sticker tool before showing the one at index, so only one is open.
 */
class ItemClickListener implements View.OnClickListener {

    private final SydetorFeaturesActivity activity;
    private final int index;

    ItemClickListener(SydetorFeaturesActivity a, int i){
        this.activity = a;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        activity.hideStickerTool();
        activity.showStickerTool(index);
    }
}
