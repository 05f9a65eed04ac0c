package com.sydetor.sparkle.photoeditor.fragments;

import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

/**
 * Taps on the GPU sliders page: shows Apply and compare, marks the row and opens the tapped
 * filter with its sliders (four for the swirl, three for the fisheye, one for pixelate).
 */
class GpuSliderClickListener implements ItemClickListener {
    final FeatureFragmentS fragment;

    GpuSliderClickListener(FeatureFragmentS fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0 || position > 2) {
            return;
        }
        if (fragment.activity.seekOnePopup != null && fragment.activity.seekOnePopup.isShowing()) {
            fragment.activity.seekOnePopup.dismiss();
        }
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareIcon.setVisibility(View.VISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        fragment.adapter.updateHoverState(position, view);
        switch (position) {
            case 0:
                fragment.activity.showGpuFilterFourSliders(view, new GPUImageSwirlFilter());
                break;
            case 1:
                fragment.activity.showGpuFilterThreeSliders(view, new GPUImageBulgeDistortionFilter());
                break;
            case 2:
                fragment.activity.showGpuFilterOneSlider(view, new GPUImagePixelationFilter(), "Pixelate", 30);
                break;
        }
        fragment.adapter.setSelectedIndex(position);
    }
}
