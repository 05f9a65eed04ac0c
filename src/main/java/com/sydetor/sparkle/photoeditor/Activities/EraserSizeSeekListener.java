/*
 * Eraser-size slider for the sticker eraser overlay: the size follows the thumb live and erasing
 * is switched on when the finger lifts.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.EraserOverlay;

class EraserSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final SydetorFeaturesActivity activity;
    private final EraserOverlay eraser;
    private final TextView label;

    EraserSizeSeekListener(SydetorFeaturesActivity a, EraserOverlay e, TextView l){
        this.activity = a;
        this.eraser = e;
        this.label = l;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Size and label are updated on every step, not just at release.
        this.eraser.setEraserSize(progress);
        this.label.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Release forces erase mode, whatever mode the overlay had before.
        this.eraser.setIsErase(true);
    }
}
