package com.sydetor.sparkle.photoeditor.Activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Reapplies the two-input GPU filter using overlayAlpha, shows the result and clears every
 * processing indicator.
 */
class FilterApplyRunnable implements Runnable {

    private final SydetorFeaturesActivity activity;
    private final Class type;
    private final Bitmap overlay;

    FilterApplyRunnable(SydetorFeaturesActivity a, Class t, Bitmap overlay){
        this.activity = a;
        this.type = t;
        this.overlay = overlay;
    }

    public void run(){
        // Reloading from imageUri makes each run start from that image, not from the result
        // shown before.
        this.activity.imageView.setImageURI(this.activity.imageUri);
        // The drawable must be a BitmapDrawable, or the cast throws.
        this.activity.gpuImage.setImage(((BitmapDrawable) this.activity.imageView.getDrawable()).getBitmap());
        this.activity.gpuImage.requestRender();

        this.activity.gpuFilter = this.activity.createTwoInputFilter(this.type, this.overlay, this.activity.overlayAlpha);

        this.activity.gpuImage.setFilter(this.activity.gpuFilter);

        // The rendered bitmap is kept in resultBitmap as well as shown.
        this.activity.resultBitmap = this.activity.gpuImage.getBitmapWithFilterApplied();
        this.activity.imageView.setImageBitmap(this.activity.resultBitmap);
        // Re-enables the image that AlphaSeekListener disabled when the drag started.
        this.activity.imageView.setEnabled(true);
        this.activity.overlayView.setVisibility(View.INVISIBLE);
        this.activity.processingText.setVisibility(View.INVISIBLE);
        this.activity.loaderBackground.setVisibility(View.INVISIBLE);
    }
}
