/*
 * Runs on the UI thread after a RippleFilterThread run. It turns the filtered pixelBuffer into
 * resultBitmap at the captured imageWidth and imageHeight, then hides the loader and its
 * background.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 *
 * Rebuilds the result bitmap from the filtered pixels and hides the loader; should be executed on the UI thread.
 *
 */
class RippleFilterDone implements Runnable {

    final RippleFilterThread thread;

    RippleFilterDone(RippleFilterThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {

        // A run that a newer release replaced shows nothing.
        if (thread != thread.activity.processingThread) {
            return;
        }
        // Clearing first means a throw from setPixelsAsImage leaves the field null instead of the
        // previous bitmap.
        thread.activity.resultBitmap = null;
        // The worker wrote pixelBuffer before this runnable was posted, so the field already holds
        // the filtered pixels.
        thread.activity.resultBitmap = thread.activity.setPixelsAsImage(thread.activity.pixelBuffer, thread.activity.imageWidth, thread.activity.imageHeight);

        // The loader is hidden only after the new bitmap is built.
        thread.activity.loader.smoothToHide();
        thread.activity.loaderBackground.setVisibility(View.INVISIBLE);

    }
}
