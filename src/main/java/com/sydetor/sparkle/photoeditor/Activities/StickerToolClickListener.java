/*
 * Sticker picker button: hides any open sticker tool, then opens the tool at the index fixed at
 * construction.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class StickerToolClickListener implements View.OnClickListener {

    private final SydetorFeaturesActivity activity;
    private final int index;

    StickerToolClickListener(SydetorFeaturesActivity a, int i){
        this.activity = a;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        // Hiding first resets the previous tool before the new one is shown.
        activity.hideStickerTool();
        activity.showStickerTool(index);
    }
}
