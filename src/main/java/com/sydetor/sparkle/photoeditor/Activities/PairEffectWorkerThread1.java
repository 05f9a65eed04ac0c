/*
 * Runs the amount seek bar's noise pass off the UI thread. It reads the current noiseAmount and
 * noiseDensity through the owning listener, replaces pixelBuffer with the result and posts
 * PairEffectApplyRunnable1.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.NoiseFilter;

class PairEffectWorkerThread1 extends Thread {
    final PairEffectSeekListener1 owner;

    PairEffectWorkerThread1(PairEffectSeekListener1 owner) {
        this.owner = owner;
    }

    public void run() {
        // An exception ends the pass silently and no apply runnable is posted.
        try {
            NoiseFilter filter = new NoiseFilter();
            filter.setAmount(owner.activity.noiseAmount);
            filter.setDensity((float)owner.activity.noiseDensity);
            owner.activity.pixelBuffer = filter.applyTo(owner.activity.pixelBuffer, owner.activity.imageWidth, owner.activity.imageHeight);

            // apply the processed buffer back to UI thread
            owner.activity.runOnUiThread(new PairEffectApplyRunnable1(this));
        } catch (Exception ignored) {
        }
    }
}
