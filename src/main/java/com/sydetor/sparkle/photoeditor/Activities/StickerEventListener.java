/*
 * Sticker callbacks: deletion removes the container from the sticker layer, and image requests
 * receive the activity's current sticker resource.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.StickerContainer;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerControl;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerListener;

class StickerEventListener implements StickerListener {

    private final SydetorFeaturesActivity activity;
    private final StickerContainer overlay;

    StickerEventListener(SydetorFeaturesActivity a, StickerContainer o){
        this.activity = a;
        this.overlay = o;
    }

    @Override
    public void onDeleted() {
        // The container is removed before the tool is hidden.
        this.activity.stickerLayer.removeView(this.overlay);
        this.activity.hideStickerTool();
    }

    @Override
    public void applyImageResource(StickerControl item) {
        // stickerResId is read at call time, so a sticker gets the resource selected most
        // recently.
        item.setImageResource(this.activity.stickerResId);
    }
}
