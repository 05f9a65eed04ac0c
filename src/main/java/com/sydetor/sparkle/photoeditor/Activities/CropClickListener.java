/*
 * Handles the pixel effect's crop button by switching the editor into pixel mode and showing the
 * overlay at once, then leaving the crop itself to secondRunnable on secondHandler.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * The crop button of the pixel effect: shows the "Processing..." overlay, then lets
 * CropCompleteRunnable cut the square and open the pixel patterns. From here on the editor is in
 * pixel mode (overlayHidden), which Apply, Reset and the preview read.
 */
class CropClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    CropClickListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayHidden = true;
        activity.loaderBackground.setVisibility(View.VISIBLE);
        activity.processingText.setText("Processing...");
        activity.processingText.setVisibility(View.VISIBLE);
        // The 35 ms delay returns control first, giving the overlay a chance to be drawn before
        // secondRunnable runs.
        activity.secondHandler.postDelayed(activity.secondRunnable, 35);
    }
}
