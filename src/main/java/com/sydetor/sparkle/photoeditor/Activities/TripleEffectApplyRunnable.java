/*
 * Shows the result of a channel-mix pass on the UI thread. It rebuilds resultBitmap from
 * pixelBuffer at the stored size and hides the loader.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class TripleEffectApplyRunnable implements Runnable {
    final TripleEffectWorkerThread task;

    TripleEffectApplyRunnable(TripleEffectWorkerThread task) {
        this.task = task;
    }

    public void run()
    {
        // A run that a newer release replaced shows nothing.
        if (task != task.activity.processingThread) {
            return;
        }
        // Cleared before reassignment so the earlier bitmap is dropped first.
        task.activity.resultBitmap = null;
        task.activity.resultBitmap = task.activity.setPixelsAsImage(task.activity.pixelBuffer, task.activity.imageWidth, task.activity.imageHeight);
        task.activity.loader.smoothToHide();
        task.activity.loaderBackground.setVisibility(View.INVISIBLE);
    }
}
