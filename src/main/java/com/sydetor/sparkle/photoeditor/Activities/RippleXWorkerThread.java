/*
 * Filters the pixelBuffer copy with a RippleFilter set up from all four ripple fields and a fixed
 * amplitude and phase, then posts RippleXApplyRunnable, which shows the result only if this thread
 * is still processingThread.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.RippleFilter;

/**
 * Ripple filter pass off the UI thread. It reads rippleX and rippleY when it runs, not when the
 * listener created it.
 */
class RippleXWorkerThread extends Thread {
    final RippleXSeekListener owner;

    RippleXWorkerThread(RippleXSeekListener owner) {
        this.owner = owner;
    }


    public void run() {
        // Any exception is swallowed, and then RippleXApplyRunnable is never posted for this run.
        try {
            RippleFilter filter = new RippleFilter();
            filter.setCenterX(owner.activity.percentToUnitFactor(owner.activity.rippleX));
            filter.setCenterY(owner.activity.percentToUnitFactor(owner.activity.rippleY));
            filter.setRadius(owner.activity.rippleRadius);
            filter.setWavelength((float)owner.activity.rippleWavelength);
            // Amplitude and phase come from the fixed inputs 100 and 624, so the sliders never
            // change them.
            filter.setAmplitude(owner.activity.percentToUnitFactor(100));
            filter.setPhase(owner.activity.percentToUnitFactor(624));
            // The result replaces pixelBuffer before posting, because RippleXApplyRunnable reads it
            // from that field.
            owner.activity.pixelBuffer = filter.applyTo(owner.activity.pixelBuffer, owner.activity.imageWidth, owner.activity.imageHeight);

            // apply the processed buffer back to UI thread
            owner.activity.runOnUiThread(new RippleXApplyRunnable(this));
        } catch (Exception ignored) {
        }
    }
}
