/*
 * Seek-bar handler for the overlay's alpha. Dragging shows the overlay and pushes each value to
 * the overlay view and to overlayAlpha. Releasing shows the processing indicators and schedules
 * the GPU filter runnable.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SydetorFeaturesActivity activity;
    private final TextView view;

    AlphaSeekListener(SydetorFeaturesActivity a, TextView v){
        this.activity = a;
        this.view = v;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.view.setText(progress + "");
        this.activity.overlayView.setAlpha(progress);

        // FilterApplyRunnable passes overlayAlpha to createTwoInputFilter.
        this.activity.overlayAlpha = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.overlayView.setVisibility(View.VISIBLE);
        // The image stays untouchable during the drag; FilterApplyRunnable re-enables it once the
        // result is shown.
        this.activity.imageView.setEnabled(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Thread renderWorker = new Thread(new AlphaRenderThread(this));
        renderWorker.start();

        // gpuRunnable is scheduled 50 ms out on gpuHandler, separately from the indicator runnable
        // the worker posts to the UI thread.
        this.activity.gpuHandler.postDelayed(this.activity.gpuRunnable, 50);
    }
}
