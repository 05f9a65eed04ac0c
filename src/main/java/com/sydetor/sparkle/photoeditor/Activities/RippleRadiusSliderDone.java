/*
 * Runs on the UI thread after a RippleRadiusSliderThread run. It reads the filtered pixelBuffer,
 * rebuilds resultBitmap at imageWidth by imageHeight, and hides the loader that was shown when the
 * slider was released.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class RippleRadiusSliderDone implements Runnable {

    final RippleRadiusSliderThread thread;

    RippleRadiusSliderDone(RippleRadiusSliderThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {

        // A run that a newer release replaced shows nothing.
        if (thread != thread.listener.activity.processingThread) {
            return;
        }
        // Clearing first means a throw from setPixelsAsImage leaves the field null, not the old
        // bitmap.
        thread.listener.activity.resultBitmap = null;
        // The size fields were set from workingBitmap on release, so they match the array the
        // worker filtered.
        thread.listener.activity.resultBitmap = thread.listener.activity.setPixelsAsImage(thread.listener.activity.pixelBuffer, thread.listener.activity.imageWidth, thread.listener.activity.imageHeight);

        // The loader is hidden only once the new bitmap exists.
        thread.listener.activity.loader.smoothToHide();
        thread.listener.activity.loaderBackground.setVisibility(View.INVISIBLE);

    }
}
