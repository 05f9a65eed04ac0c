/*
 * Slider listener for the colour tint. Each progress change shows the number, converts it to an
 * alpha, stores that alpha as the activity's opacityValue, cancels the previous tint task and
 * starts a new one. Only the newest task is kept in tintTask.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.support.v8.renderscript.Float3;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The Float3 vector is fixed at construction and passed unchanged to every task; only the strength
 * comes from the slider.
 */
class TintSliderListener implements SeekBar.OnSeekBarChangeListener{

    final SydetorFeaturesActivity activity;
    final TextView valueView;
    final Float3 vector;

    TintSliderListener(SydetorFeaturesActivity activity, TextView view, Float3 vectorScalar) {

        this.activity = activity;
        // Shows the slider's raw progress, not the converted alpha.
        valueView = view;
        vector = vectorScalar;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        valueView.setText(""+progress);

        float alphaValue = activity.toAlphaValue(progress);
        // opacityValue is updated on every move, before the new task has produced any result.
        activity.opacityValue = alphaValue;

        // tintMode is read when each task is executed, so a mode change takes effect from the next
        // slider move.
        if (activity.tintTask != null) activity.tintTask.cancel(false);
        activity.tintTask = new TintTask(activity, alphaValue, vector);
        // Each move starts its own task, so dragging the slider creates a task per step.
        activity.tintTask.execute(activity.tintMode);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){}
}
