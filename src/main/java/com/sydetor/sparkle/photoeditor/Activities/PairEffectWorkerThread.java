/*
 * Runs one noise pass off the UI thread. It reads noiseAmount and noiseDensity when it runs,
 * replaces pixelBuffer with the filtered pixels and posts PairEffectApplyRunnable to build the
 * bitmap.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.NoiseFilter;

class PairEffectWorkerThread extends Thread {
    final SydetorFeaturesActivity activity;

    PairEffectWorkerThread(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // An exception ends the pass silently and nothing is posted to the UI thread.
        try {
            NoiseFilter filter = new NoiseFilter();
            filter.setAmount(activity.noiseAmount);
            filter.setDensity((float)activity.noiseDensity);
            activity.pixelBuffer = filter.applyTo(activity.pixelBuffer, activity.imageWidth, activity.imageHeight);

            // apply the processed buffer back to UI thread
            activity.runOnUiThread(new PairEffectApplyRunnable(this));
        } catch (Exception ignored) {
        }
    }
}
