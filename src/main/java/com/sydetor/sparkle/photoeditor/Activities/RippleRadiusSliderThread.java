/*
 * Does the background work of a radius slider release: it builds a RippleFilter from the
 * activity's ripple fields, filters the pixelBuffer copy the listener took, and posts
 * RippleRadiusSliderDone to show it.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.RippleFilter;

/**
 * Reaches the activity through its listener. RippleRadiusSliderDone compares this thread with
 * processingThread to decide whether to show the result.
 */
class RippleRadiusSliderThread extends Thread {

    final RippleRadiusSliderListener listener;

    RippleRadiusSliderThread(RippleRadiusSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Any exception is dropped, and then RippleRadiusSliderDone is never posted.
        try {

            // Every ripple field is read at run time, so the result reflects rippleWavelength as
            // well as the radius just set.
            RippleFilter curve = new RippleFilter();
            curve.setCenterX(listener.activity.percentToUnitFactor(listener.activity.rippleX));
            curve.setCenterY(listener.activity.percentToUnitFactor(listener.activity.rippleY));
            curve.setRadius(listener.activity.rippleRadius);
            curve.setWavelength((float)listener.activity.rippleWavelength);
            // Amplitude and phase use the fixed inputs 100 and 624 through percentToUnitFactor, so
            // no slider changes them.
            curve.setAmplitude(listener.activity.percentToUnitFactor(100));
            curve.setPhase(listener.activity.percentToUnitFactor(624));

            // The activity's pixelBuffer is replaced before the rebuild is posted, and the rebuild
            // reads that field.
            listener.activity.pixelBuffer = curve.filterPixel(listener.activity.pixelBuffer, listener.activity.imageWidth, listener.activity.imageHeight);

            listener.activity.runOnUiThread(new RippleRadiusSliderDone(this));

        }catch(Exception e) {}

    }
}
