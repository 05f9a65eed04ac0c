/*
 * Live-preview slider for the swirl radius. Every progress change stores the new radius on the
 * activity and sends centre, angle and radius together to the GPU filter. It then renders
 * synchronously and shows the output. Because the four swirl sliders share the activity's swirl
 * fields, the filter keeps the other three settings whichever slider moved last.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.widget.SeekBar;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.JavaClass.GpuAdjustmentFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Live preview for swirlRadius. Unlike the ripple sliders, every progress change re-renders here
 * on the calling thread, including changes the user did not make.
 */
class SwirlRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SydetorFeaturesActivity activity;
    final GpuAdjustmentFilter filter;
    final TextView view;
    final GPUImage image;
    SwirlRadiusSeekListener(SydetorFeaturesActivity activity, GpuAdjustmentFilter filter, TextView view, GPUImage image) {
        this.activity = activity;
        this.filter = filter;
        this.view = view;
        this.image = image;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        activity.swirlRadius = progress;
        // Null until the render below returns, so nothing reads an image that belongs to the old
        // radius.
        activity.resultBitmap = null;

        if (filter != null)
        {
            // Both centre coordinates are sent, so the swirl keeps its last position while the
            // radius changes.
            filter.setCenter(activity.swirlX, activity.swirlY);
            filter.setValue(activity.swirlAngle);
            // adjustRadius receives the slider's raw progress; any scaling to image size happens
            // inside the filter.
            filter.adjustRadius(activity.swirlRadius);

            view.setText(String.valueOf(progress));
        }

        // With no filter the label stays unchanged, but the image is still rendered and shown.
        image.requestRender();
        // The rendered bitmap replaces resultBitmap and is shown. It is produced on whatever
        // thread delivered the progress change.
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
