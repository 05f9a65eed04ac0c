/*
 * Builds a RippleFilter from the activity's ripple fields, swaps the filtered array in for
 * pixelBuffer and posts RippleFilterDone. That result is shown only while the activity's
 * processingThread is this thread.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.RippleFilter;

/**
 *
 * Applies the filter with the current slider values to the pixel buffer off the UI thread,
 * then rebuilds the image on the UI thread.
 *
 */
class RippleFilterThread extends Thread {

    final SydetorFeaturesActivity activity;

    RippleFilterThread(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Any exception is dropped, and then RippleFilterDone is never posted.
        try {

            // A new filter for each run means no settings carry over from an earlier run.
            RippleFilter curve = new RippleFilter();
            // rippleX and rippleY pass through percentToUnitFactor. rippleRadius is passed as is,
            // and rippleWavelength only cast to float.
            curve.setCenterX(activity.percentToUnitFactor(activity.rippleX));
            curve.setCenterY(activity.percentToUnitFactor(activity.rippleY));
            curve.setRadius(activity.rippleRadius);
            curve.setWavelength((float)activity.rippleWavelength);
            // Amplitude and phase go through the same percentToUnitFactor as the centre but with
            // the fixed inputs 100 and 624, so no ripple field changes them.
            curve.setAmplitude(activity.percentToUnitFactor(100));
            curve.setPhase(activity.percentToUnitFactor(624));

            // imageWidth and imageHeight must describe pixelBuffer as it was set before this
            // thread started.
            activity.pixelBuffer = curve.filterPixel(activity.pixelBuffer, activity.imageWidth, activity.imageHeight);

            activity.runOnUiThread(new RippleFilterDone(this));

        }catch(Exception e) {}

    }
}
