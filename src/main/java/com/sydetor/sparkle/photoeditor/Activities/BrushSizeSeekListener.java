/*
 * Brush-size seek-bar handler: each step resizes the brush eraser and updates the label, and a
 * drag can switch the brush between sparkle and erase modes.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.SparkleBrushView;

class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final SydetorFeaturesActivity activity;
    private final SparkleBrushView brush;
    private final TextView label;

    BrushSizeSeekListener(SydetorFeaturesActivity a, SparkleBrushView b, TextView l){
        this.activity = a;
        this.brush = b;
        this.label = l;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.brush.setEraserSize(progress);
        this.label.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Records at drag start whether the brush was sparkling, using the cursor flag.
        this.brush.setShowCursor(this.brush.sparkling);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sparkle and erase are set as opposites from that flag, so a brush that was sparkling
        // before the drag ends in sparkle mode, otherwise in erase mode.
        this.brush.setIsSparkle(this.brush.getShowCursor());
        this.brush.setIsErase(!this.brush.getShowCursor());
        this.brush.refresh();
    }
}
