package com.sydetor.sparkle.photoeditor.Activities;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The glow popup's slider. Previews a blur radius while dragging (BlurPreviewTask). On release it starts
 * a GlowBlendTask with the value given at construction, the blend code, which blends that blur.
 */
class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    private int progress;

    private final SydetorFeaturesActivity activity;
    private final TextView view;
    private final int value;

    BlurSeekListener(SydetorFeaturesActivity a, TextView v, int value){
        this.activity = a;
        this.view = v;
        this.value = value;
        this.progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.view.setText(progress + "");
        // Kept for onStopTrackingTouch, which receives no progress argument.
        this.progress = progress;
        Log.e("_!blur",  "progress=" + this.progress);

        float r = activity.toRadius(progress);
        Log.e("_!blur",  "f=" + r);

        // The previous blurPreviewTask is cancelled so only the newest radius stays pending.
        if(this.activity.blurPreviewTask != null){
            this.activity.blurPreviewTask.cancel(false);
        }

        this.activity.blurPreviewTask = new BlurPreviewTask(this.activity);
        this.activity.blurPreviewTask.execute(r);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing at progress 0 starts nothing.
        if(this.progress != 0) {
            if(this.activity.glowBlendTask != null){
                this.activity.glowBlendTask.cancel(false);
            }

            this.activity.glowBlendTask = new GlowBlendTask(this.activity);
            this.activity.glowBlendTask.execute(this.value);
        }
    }
}
