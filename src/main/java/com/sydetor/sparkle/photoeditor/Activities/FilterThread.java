package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.RgbAdjustFilter;

/**
 *
 * Applies the color filter with fixed default values to the pixel buffer off the UI thread,
 * then rebuilds the image on the UI thread.
 *
 */
class FilterThread extends Thread {

    final SydetorFeaturesActivity activity;

    FilterThread(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // If filtering throws, the exception is dropped and FilterThreadDone is never posted.
        try {

            // These scales are fixed, not read from balanceRed, balanceGreen and balanceBlue as
            // the balance threads do.
            RgbAdjustFilter curve = new RgbAdjustFilter();
            curve.setRedScale(activity.percentToUnit(6));
            curve.setGreenScale(activity.percentToUnitScale(13));
            curve.setBlueScale(activity.percentToUnitRange(51));

            // imageWidth and imageHeight must describe pixelBuffer as it was set before this
            // thread started.
            activity.pixelBuffer = curve.filterPixel(activity.pixelBuffer, activity.imageWidth, activity.imageHeight);

            activity.runOnUiThread(new FilterThreadDone(this));

        }catch(Exception e) {}

    }
}
