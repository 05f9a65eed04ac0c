/*
 * Ties the radius slider to the ripple preview. Moves only store rippleRadius and update the
 * label. A release waits for any earlier run, copies workingBitmap's pixels and size into the
 * activity, shows the loader and starts a RippleRadiusSliderThread.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.BitmapCopier;

/**
 * rippleRadius follows the slider on every move, but filtering runs only when the touch is
 * released.
 */
class RippleRadiusSliderListener implements SeekBar.OnSeekBarChangeListener{

    final SydetorFeaturesActivity activity;
    final TextView valueView;

    RippleRadiusSliderListener(SydetorFeaturesActivity activity, TextView view) {

        this.activity = activity;
        valueView = view;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        // The raw progress is stored, with no offset, unlike the balance sliders.
        activity.rippleRadius = progress;

        valueView.setText(""+progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){
        // awaitProcessing comes first because a running worker still reads pixelBuffer, imageWidth
        // and imageHeight, which the next lines overwrite.
        activity.awaitProcessing();

        activity.imageWidth = activity.workingBitmap.getWidth();
        activity.imageHeight = activity.workingBitmap.getHeight();
        // The pixels come from workingBitmap, not resultBitmap, so each run starts from the
        // working image.
        activity.pixelBuffer = BitmapCopier.toPixels(activity.workingBitmap);

        activity.loaderBackground.setVisibility(View.VISIBLE);
        // The loader is shown before the thread starts, and RippleRadiusSliderDone hides it once
        // the result is built.
        activity.loader.smoothToShow();

        // processingThread is overwritten on each release, once the previous run has ended.
        activity.processingThread = new RippleRadiusSliderThread(this);
        activity.processingThread.start();

    }
}
