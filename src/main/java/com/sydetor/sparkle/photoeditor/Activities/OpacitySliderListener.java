/*
 * Drives the opacity preview from the slider: each change shows the raw progress, converts it with
 * toStrength and hands it to a new OpacityTask, which replaces the one the activity held.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Every progress change starts an opacity task, not only the end of a drag. The pending task is
 * cancelled first so only the latest value is kept.
 */
class OpacitySliderListener implements SeekBar.OnSeekBarChangeListener{

    final SydetorFeaturesActivity activity;
    final TextView valueView;

    OpacitySliderListener(SydetorFeaturesActivity activity, TextView view) {
        this.activity = activity;
        valueView = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        // The label shows the raw progress, not the strength that is passed to the task.
        valueView.setText(""+progress);

        // The conversion happens here on the UI thread, so the task receives a float that is ready
        // to use.
        float alphaValue = activity.toStrength(progress);

        // Cancelling before replacing keeps at most one opacity task referenced by the activity.
        if (activity.opacityTask != null) activity.opacityTask.cancel(false);
        activity.opacityTask = new OpacityTask(activity);
        activity.opacityTask.execute(alphaValue);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){}

}
