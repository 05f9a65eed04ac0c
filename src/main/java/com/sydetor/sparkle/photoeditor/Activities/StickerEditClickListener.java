/*
 * Toggles sticker editing. The first tap centres the container on the sticker, makes it touchable
 * with rotation allowed up to 360 degrees and highlights the label. The next tap locks it and
 * restores the black label.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.StickerContainer;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerControl;
import com.sydetor.sparkle.photoeditor.R;

class StickerEditClickListener implements View.OnClickListener {

    private final SydetorFeaturesActivity activity;
    private final StickerContainer overlay;
    private final StickerControl item;

    StickerEditClickListener(SydetorFeaturesActivity a, StickerContainer o, StickerControl i){
        this.activity = a;
        this.overlay = o;
        this.item = i;
    }

    @Override
    public void onClick(View v) {
        // Both branches reset the eraser icon and hide the size bar, so the eraser is never shown
        // as active during sticker editing.
        this.activity.eraserButton.setImageResource(R.drawable.sha_thumb_eraser);
        this.activity.eraserSizeBar.setVisibility(View.INVISIBLE);
        if(!this.overlay.touchable) {
            this.activity.threeDText.setTextColor(this.activity.getResources().getColor(R.color.grid_hover_color));
            // The container is re-centred on the sticker's current centre before touches are
            // allowed.
            int[] b = item.getCenter();
            this.overlay.setCenter(b);
            this.overlay.setTouchable(true);
            this.overlay.setMaxRotateDegree(360);
            this.item.setInEdit(false);
        }else{
            this.activity.threeDText.setTextColor(this.activity.getResources().getColor(R.color.black));
            this.overlay.setTouchable(false);
        }

        // The refresh control is shown in both states.
        this.activity.refreshShapeView.setVisibility(View.VISIBLE);
    }
}
