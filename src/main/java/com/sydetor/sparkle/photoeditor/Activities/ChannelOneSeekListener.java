/*
 * On release, the green value is combined with red and blue by a background ChannelOneApplyThread.
 * Its done runnable shows the result only if that thread is still the activity's processingThread.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.BitmapCopier;

/**
 * Feeds the second processor value (channelGreen) from a seek bar. The filter runs once per drag,
 * when the finger lifts, not on each step.
 */
class ChannelOneSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SydetorFeaturesActivity activity;
    private final TextView view;

    ChannelOneSeekListener(SydetorFeaturesActivity a, TextView v){
        this.activity = a;
        this.view = v;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.channelGreen = progress;
        this.view.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Called before pixelBuffer and the size fields are overwritten, because a running filter
        // thread reads those same fields.
        this.activity.awaitProcessing();
        this.activity.imageWidth = this.activity.workingBitmap.getWidth();
        this.activity.imageHeight = this.activity.workingBitmap.getHeight();
        // Each release copies workingBitmap afresh, so the filter always starts from that bitmap
        // rather than from the previous result.
        this.activity.pixelBuffer = BitmapCopier.copy(this.activity.workingBitmap);

        this.activity.loaderBackground.setVisibility(View.VISIBLE);
        this.activity.loader.smoothToShow();
        // Storing the thread here marks it as the newest; an older thread's done runnable compares
        // against this field and drops its result.
        this.activity.processingThread = new ChannelOneApplyThread(this);
        this.activity.processingThread.start();
    }
}
