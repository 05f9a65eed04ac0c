/*
 * A filters page of GPUImage filters that take no settings. runItem maps the tapped position to a
 * new filter object and passes it to the editor's applyGpuFilter, which does the rendering. The
 * constructor's names and the switch cases share one order, so row 4, "Gray", builds the grayscale
 * filter.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

/**
 * Filters page: GPU filters without settings; a tap renders the filter of the tapped row over the
 * working image (applyGpuFilter).
 */
public class GpuFilterFragment extends FilterPageFragment {
    /** Order must match runItem's cases. */
    public GpuFilterFragment() {
        super("Sketch", "Toon", "Smooth toon", "Emboss", "Gray", "Sepia", "Dilation");
    }

    @Override
    protected void runItem(View view, int position) {
        GPUImageFilter filter;
        // Each tap creates a new filter object, and positions past 6 reach default and return
        // without calling applyGpuFilter.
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
        // Reached only with filter assigned, since default returns first.
        activity.applyGpuFilter(filter);
    }
}
