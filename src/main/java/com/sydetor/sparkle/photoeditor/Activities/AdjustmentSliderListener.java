/*
 * Runs a single-slider adjustment. On every progress change it shows the raw value and starts a
 * new FeatureParamTask on the activity, replacing any task still held in adjustTask. The
 * listener's name decides which value the task receives and which code it is executed with. Touch
 * start and stop do nothing, so work starts on every move rather than on release.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

class AdjustmentSliderListener implements SeekBar.OnSeekBarChangeListener{

    final SydetorFeaturesActivity activity;
    final TextView valueView;
    /**
     * Compared in onProgressChanged with exact, case-sensitive strings; any other name only
     * updates valueView.
     */
    final String adjustmentName;

    AdjustmentSliderListener(SydetorFeaturesActivity activity, TextView view, String name) {

        this.activity = activity;
        valueView = view;
        adjustmentName = name;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        // fromUser is not checked, so a progress value set from code also starts a task.
        valueView.setText(""+progress);

        // the argument passed to execute selects the adjustment the task applies
        if (adjustmentName.equals("Brightness")){

            // The previous task is cancelled before its reference is overwritten, so adjustTask
            // only ever refers to the task for the newest value.
            if (activity.adjustTask != null) activity.adjustTask.cancel(false);
            activity.adjustTask = new FeatureParamTask(activity, progress);
            activity.adjustTask.execute(2);
        }else if (adjustmentName.equals("Contrast")){
            // Brightness passes the raw progress, while contrast, hue and saturation are converted
            // by activity helpers before the task gets them.
            float contrast = activity.mapRange(progress, 100, 0, 0.25f, -0.25f);
            if (activity.adjustTask != null) activity.adjustTask.cancel(false);
            activity.adjustTask = new FeatureParamTask(activity, contrast);
            activity.adjustTask.execute(3);
        }else if (adjustmentName.equals("Hue")){
            float angle = activity.toAngle(progress);
            if (activity.adjustTask != null) activity.adjustTask.cancel(false);
            activity.adjustTask = new FeatureParamTask(activity, angle);
            activity.adjustTask.execute(7);
        }else if (adjustmentName.equals("Saturation")){
            float factor = activity.toFactor(progress);
            if (activity.adjustTask != null) activity.adjustTask.cancel(false);
            activity.adjustTask = new FeatureParamTask(activity, factor);
            activity.adjustTask.execute(8);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){}
}
