/*
 * Controls the red channel of a channel-mix adjustment. On release it takes workingBitmap's size
 * and pixels, shows the loader and starts TripleEffectWorkerThread2, which also reads the green
 * and blue values the activity already stores.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.BitmapCopier;

/**
 * Records channelRed (red) while the thumb moves and filters only on release, so one drag runs the
 * filter once.
 */
class TripleEffectSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final TextView view;

    TripleEffectSeekListener(SydetorFeaturesActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only red is written here, so green and blue keep their current values. Dragging to 120
        // stores 120 and shows "120".
        activity.channelRed = progress;
        view.setText(String.valueOf(progress));
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        activity.awaitProcessing();
        activity.imageWidth = activity.workingBitmap.getWidth();
        activity.imageHeight = activity.workingBitmap.getHeight();
        // A fresh copy of workingBitmap is filtered each time, so repeated releases do not
        // compound the mix.
        activity.pixelBuffer = BitmapCopier.copy(activity.workingBitmap);

        activity.loaderBackground.setVisibility(View.VISIBLE);
        activity.loader.smoothToShow();
        activity.processingThread = new TripleEffectWorkerThread2(this);
        activity.processingThread.start();
    }
}
