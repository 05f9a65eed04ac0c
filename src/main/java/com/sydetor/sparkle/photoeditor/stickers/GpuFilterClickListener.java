package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

/**
 * Taps on the GPU filters page: shows Apply and compare, marks the row and renders the filter of
 * the tapped row over the working image.
 */
class GpuFilterClickListener implements ItemClickListener {
    final FeatureFragmentT fragment;

    GpuFilterClickListener(FeatureFragmentT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        GPUImageFilter filter;
        switch (position) {
            case 0:
                filter = new GPUImageSketchFilter();
                break;
            case 1:
                filter = new GPUImageToonFilter();
                break;
            case 2:
                filter = new GPUImageSmoothToonFilter();
                break;
            case 3:
                filter = new GPUImageEmbossFilter();
                break;
            case 4:
                filter = new GPUImageGrayscaleFilter();
                break;
            case 5:
                filter = new GPUImageSepiaFilter();
                break;
            case 6:
                filter = new GPUImageDilationFilter();
                break;
            default:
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
        fragment.activity.applyGpuFilter(filter);
        fragment.adapter.setSelectedIndex(position);
    }
}
