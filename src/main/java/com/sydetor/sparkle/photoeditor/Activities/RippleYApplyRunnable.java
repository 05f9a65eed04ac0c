/*
 * Publishes a RippleYWorkerThread result: if that worker is still processingThread, it rebuilds
 * resultBitmap from pixelBuffer at imageWidth by imageHeight and hides the loader.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Posted to the UI thread because it changes the loader views, and Android allows view changes
 * only there.
 */
class RippleYApplyRunnable implements Runnable {
    final RippleYWorkerThread task;

    RippleYApplyRunnable(RippleYWorkerThread task) {
        this.task = task;
    }

    @Override
    public void run()
    {
        // A run that a newer release replaced shows nothing.
        if (task != task.owner.activity.processingThread) {
            return;
        }
        // Clearing first leaves resultBitmap null, not the previous bitmap, if setPixelsAsImage
        // throws.
        task.owner.activity.resultBitmap = null;
        task.owner.activity.resultBitmap = task.owner.activity.setPixelsAsImage(task.owner.activity.pixelBuffer, task.owner.activity.imageWidth, task.owner.activity.imageHeight);
        task.owner.activity.loader.smoothToHide();
        task.owner.activity.loaderBackground.setVisibility(View.INVISIBLE);
    }
}
