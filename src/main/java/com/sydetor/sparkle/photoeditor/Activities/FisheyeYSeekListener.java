/*
 * Sets the fisheye centre's y from a slider. Like the x and radius listeners, it writes its own
 * field first and then resends the whole set, so the filter always holds every slider's latest
 * value.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.GpuAdjustmentFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Live preview for fisheyeY. Every progress change re-renders on the calling thread, including
 * changes the user did not make.
 */
class FisheyeYSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuAdjustmentFilter filter;
    final TextView view;
    final GPUImage image;
    FisheyeYSeekListener(SydetorFeaturesActivity activity, GpuAdjustmentFilter filter, TextView view, GPUImage image) {
        this.activity = activity;
        this.filter = filter;
        this.view = view;
        this.image = image;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress is stored unscaled; the y label and the filter both see the same raw number.
        activity.fisheyeY = progress;
        activity.resultBitmap = null;

        if (filter != null)
        {
            // Both centre coordinates are sent, so moving this axis keeps the last fisheyeX.
            filter.setCenter(activity.fisheyeX, activity.fisheyeY);
            filter.setValue(activity.fisheyeRadius);

            view.setText(String.valueOf(progress));
        }

        // With no filter the label stays unchanged, but the image is still rendered and shown.
        image.requestRender();
        // The shown bitmap and resultBitmap are the same object, so what the user sees is what the
        // field holds.
        activity.resultBitmap = image.getBitmapWithFilterApplied();
        activity.imageView.setImageBitmap(activity.resultBitmap);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
