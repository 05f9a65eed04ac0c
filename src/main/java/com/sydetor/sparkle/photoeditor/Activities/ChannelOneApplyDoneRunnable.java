package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Runs on the UI thread to turn the processed buffer into resultBitmap and hide the loader.
 */
class ChannelOneApplyDoneRunnable implements Runnable {

    private final ChannelOneApplyThread worker;

    ChannelOneApplyDoneRunnable(ChannelOneApplyThread w){
        this.worker = w;
    }

    public void run(){
        // A run that a newer release replaced shows nothing.
        if (this.worker != this.worker.parent.activity.processingThread) {
            return;
        }
        // The old reference is dropped before setPixelsAsImage allocates the new one.
        this.worker.parent.activity.resultBitmap = null;
        this.worker.parent.activity.resultBitmap = this.worker.parent.activity.setPixelsAsImage(this.worker.parent.activity.pixelBuffer, this.worker.parent.activity.imageWidth, this.worker.parent.activity.imageHeight);
        this.worker.parent.activity.loader.smoothToHide();
        this.worker.parent.activity.loaderBackground.setVisibility(View.INVISIBLE);
    }
}
