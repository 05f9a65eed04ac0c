/*
 * Runs on the UI thread once an alpha drag is released and shows the loader backdrop, the
 * "Processing..." text and the compare icon while the GPU filter is pending.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class AlphaRenderDoneRunnable implements Runnable {

    private final AlphaRenderThread parent;

    AlphaRenderDoneRunnable(AlphaRenderThread a){
        this.parent = a;
    }

    public void run() {
        this.parent.parent.activity.loaderBackground.setVisibility(View.VISIBLE);
        this.parent.parent.activity.processingText.setText("Processing...");
        this.parent.parent.activity.processingText.setVisibility(View.VISIBLE);
        this.parent.parent.activity.compareIcon.setVisibility(View.VISIBLE);
    }
}
