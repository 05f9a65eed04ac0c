/*
 * Shows the loader background and a "Processing..." message on the UI thread; CropCompleteRunnable
 * hides both again when a crop finishes.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class ProcessingUiRunnable implements Runnable {
    final ProcessingThreadRunnable parent;

    ProcessingUiRunnable(ProcessingThreadRunnable processingThreadRunnable) {
        this.parent = processingThreadRunnable;
    }

    @Override
    public void run() {
        this.parent.listener.activity.loaderBackground.setVisibility(View.VISIBLE);
        this.parent.listener.activity.processingText.setText("Processing...");
        this.parent.listener.activity.processingText.setVisibility(View.VISIBLE);
    }
}
