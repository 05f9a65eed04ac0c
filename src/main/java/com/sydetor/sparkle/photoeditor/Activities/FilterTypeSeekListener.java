/*
 * Slider for a single-parameter style. The mode string chosen at construction decides how progress
 * is converted and which numeric code the StyleTask runs. A new task starts on every step.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

class FilterTypeSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final SydetorFeaturesActivity activity;
    private final TextView view;
    private final String mode;

    FilterTypeSeekListener(SydetorFeaturesActivity a, TextView v, String m){
        this.activity = a;
        this.view = v;
        this.mode = m;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.view.setText(progress + "");
        // Threshold, Hsl and Sepia pass progress unchanged, and Emboss and Blur convert it first.
        // They run codes 13, 0, 19, 2 and 9 respectively. Any other mode only updates the label.
        if(this.mode.equals("Threshold")){
            // The pending task is cancelled with false, so a task already running is not
            // interrupted and only the newest value is left to start.
            if(this.activity.styleTask != null){
                this.activity.styleTask.cancel(false);
            }
            this.activity.styleTask = new StyleTask(this.activity, progress);
            this.activity.styleTask.execute(13);
        }else if(this.mode.equals("Emboss")){
            // Emboss uses the activity's toScale conversion and Blur uses toRadius; both produce a
            // float rather than the raw progress.
            float c = this.activity.toScale(progress);
            if(this.activity.styleTask != null){
                this.activity.styleTask.cancel(false);
            }
            this.activity.styleTask = new StyleTask(this.activity, c);
            this.activity.styleTask.execute(2);
        }else if(this.mode.equals("Blur")){
            float r = this.activity.toRadius(progress);
            if(this.activity.styleTask != null){
                this.activity.styleTask.cancel(false);
            }
            this.activity.styleTask = new StyleTask(this.activity, r);
            this.activity.styleTask.execute(9);
        }else if(this.mode.equals("Hsl")){
            if(this.activity.styleTask != null){
                this.activity.styleTask.cancel(false);
            }
            this.activity.styleTask = new StyleTask(this.activity, progress);
            this.activity.styleTask.execute(0);
        }else if(this.mode.equals("Sepia")){
            if(this.activity.styleTask != null){
                this.activity.styleTask.cancel(false);
            }
            this.activity.styleTask = new StyleTask(this.activity, progress);
            this.activity.styleTask.execute(19);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
