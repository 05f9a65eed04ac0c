/*
 * A filters page whose three rows each pass a new GPUImage distortion filter, together with the
 * tapped view, to the editor activity's slider popup for that filter's number of settings. The row
 * names come from the constructor, and the tapped position picks the case.
 */
package com.sydetor.sparkle.photoeditor.fragments;

import android.view.View;

import com.sydetor.sparkle.photoeditor.stickers.FilterPageFragment;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

/**
 * Filters page: GPU distortions with sliders; a tap renders the tapped one over the working image
 * and opens its sliders (four for the swirl, three for the fisheye, one for pixelate).
 */
public class DistortFilterFragment extends FilterPageFragment {
    /** Order must match runItem's cases. */
    public DistortFilterFragment() {
        super("Swirl", "Fisheye", "Pixelate");
    }

    @Override
    protected void runItem(View view, int position) {
        // A position past 2 matches no case and does nothing. Each tap builds a new filter
        // instance, so no filter object is shared between taps.
        switch (position) {
            case 0:
                activity.showGpuFilterFourSliders(view, new GPUImageSwirlFilter());
                break;
            case 1:
                activity.showGpuFilterThreeSliders(view, new GPUImageBulgeDistortionFilter());
                break;
            case 2:
                activity.showGpuFilterOneSlider(view, new GPUImagePixelationFilter(), "Pixelate", 30);
                break;
        }
    }
}
