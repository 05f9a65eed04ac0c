package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.BitmapCopier;

/**
 * balanceGreen changes on every move, but filtering runs only when the touch is released.
 */
class GreenBalanceSliderListener implements SeekBar.OnSeekBarChangeListener {

    final SydetorFeaturesActivity activity;
    final TextView valueView;

    GreenBalanceSliderListener(SydetorFeaturesActivity activity, TextView view) {

        this.activity = activity;
        valueView = view;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        // slider runs 0..200, centred on 0
        int realProgress = progress - 100;
        // Only green is written. Red and blue keep whatever their sliders last set; for example,
        // progress 70 stores -30.
        activity.balanceGreen = realProgress;

        valueView.setText(""+realProgress);


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){
        activity.awaitProcessing();

        activity.imageWidth = activity.workingBitmap.getWidth();
        activity.imageHeight = activity.workingBitmap.getHeight();
        // The pixels come from workingBitmap, not resultBitmap, so each run starts from the
        // working image.
        activity.pixelBuffer = BitmapCopier.toPixels(activity.workingBitmap);

        activity.loaderBackground.setVisibility(View.VISIBLE);
        activity.loader.smoothToShow();

        // processingThread is overwritten on each release, once the previous run has ended.
        activity.processingThread = new GreenBalanceThread(this);
        activity.processingThread.start();

    }
}
