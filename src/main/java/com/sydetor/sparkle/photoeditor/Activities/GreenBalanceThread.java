package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.RgbAdjustFilter;

/**
 *
 * Applies the color filter with the current slider values to the pixel buffer off the UI thread,
 * then rebuilds the image on the UI thread.
 *
 */
class GreenBalanceThread extends Thread {

    final GreenBalanceSliderListener listener;

    GreenBalanceThread(GreenBalanceSliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Any exception is dropped, and then GreenBalanceDone is never posted.
        try {

            // All three channel params are read, so red, green and blue are applied together
            // whichever slider started the run.
            RgbAdjustFilter curve = new RgbAdjustFilter();
            curve.setRedScale(listener.activity.percentToUnit(listener.activity.balanceRed));
            curve.setGreenScale(listener.activity.percentToUnitScale(listener.activity.balanceGreen));
            curve.setBlueScale(listener.activity.percentToUnitRange(listener.activity.balanceBlue));

            // The activity's pixelBuffer is replaced before the rebuild is posted, and the rebuild
            // reads that field.
            listener.activity.pixelBuffer = curve.filterPixel(listener.activity.pixelBuffer, listener.activity.imageWidth, listener.activity.imageHeight);

            listener.activity.runOnUiThread(new GreenBalanceDone(this));

        }catch(Exception e) {}

    }
}
