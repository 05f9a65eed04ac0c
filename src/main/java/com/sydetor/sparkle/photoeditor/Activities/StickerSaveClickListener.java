/*
 * Bakes the sticker layer into a bitmap and hands it to the eraser overlay, ending sticker
 * editing.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.EraserOverlay;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerContainer;
import com.sydetor.sparkle.photoeditor.JavaClass.StickerControl;
import com.sydetor.sparkle.photoeditor.R;

class StickerSaveClickListener implements View.OnClickListener {

    private final SydetorFeaturesActivity activity;
    private final StickerContainer overlay;
    private final StickerControl item;
    private final EraserOverlay eraser;

    StickerSaveClickListener(SydetorFeaturesActivity a, StickerContainer o, StickerControl i, EraserOverlay e){
        this.activity = a;
        this.overlay = o;
        this.item = i;
        this.eraser = e;
    }

    @Override
    public void onClick(View v) {
        // Editing is locked and the sticker deselected before the snapshot, so the captured bitmap
        // has no edit state.
        this.activity.threeDText.setTextColor(Color.BLACK);
        this.activity.refreshShapeView.setVisibility(View.VISIBLE);
        this.overlay.setTouchable(false);
        this.item.setInEdit(false);
        this.activity.eraserButton.setImageResource(R.drawable.sha_thumb_eraser_hover);
        // The drawing cache must be built before it is read; the bitmap is created from it before
        // the cache is destroyed.
        this.activity.stickerLayer.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(this.activity.stickerLayer.getDrawingCache());
        // The layer's matrix is passed with the bitmap so the eraser can place it as the layer is
        // transformed.
        this.eraser.setBitmap(b, this.activity.stickerLayer.getMatrix());
        // The eraser overlay now shows the baked image and the live sticker container is hidden.
        this.eraser.setVisibility(View.VISIBLE);
        this.overlay.setVisibility(View.GONE);
        this.activity.stickerLayer.destroyDrawingCache();
        this.activity.threeDText.setVisibility(View.GONE);
        // The size bar toggles, so tapping save again hides it.
        if(this.activity.eraserSizeBar.getVisibility() == View.VISIBLE){
            this.activity.eraserSizeBar.setVisibility(View.INVISIBLE);
        }else{
            this.activity.eraserSizeBar.setVisibility(View.VISIBLE);
        }
    }
}
