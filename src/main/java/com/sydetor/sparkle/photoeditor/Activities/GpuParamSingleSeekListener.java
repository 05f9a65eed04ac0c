/*
 * Drives one GPU image adjustment from a seek bar. Every progress step sets the filter value,
 * re-renders the GPUImage and shows the newly filtered bitmap in the activity's image view, all on
 * the UI thread and without waiting for release.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.GpuAdjustmentFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class GpuParamSingleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuAdjustmentFilter filter;
    final TextView view;
    final GPUImage image;

    GpuParamSingleSeekListener(SydetorFeaturesActivity activity, GpuAdjustmentFilter filter, TextView view, GPUImage image) {
        this.activity = activity;
        this.filter = filter;
        this.view = view;
        this.image = image;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Cleared first so the old bitmap is dropped before the new render is taken.
        activity.resultBitmap = null;

        // With a null filter the value and label stay as they were, but the render and image
        // refresh below still run.
        if (filter != null) {
            filter.setValue(progress);
            view.setText(String.valueOf(progress));
        }

        image.requestRender();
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
