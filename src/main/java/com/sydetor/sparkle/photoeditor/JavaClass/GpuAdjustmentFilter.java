/*
 * Holds one GPU filter and routes slider values to it by the filter's runtime type. adjust handles
 * the main value, adjustPosition the centre and adjustRadius the radius, with setValue and
 * setCenter as other names for the first two. Every value passes through range before it reaches
 * the filter.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

/**
 * Maps slider values 0..100 onto the parameters of the GPU filter it wraps. The main value is the
 * swirl's angle (0..2), the fisheye's scale (0..1) or the pixel size (1..100); the radius (0..1)
 * and the centre (fractions of the image) apply to the swirl and the fisheye. Values for
 * parameters the filter lacks are ignored.
 */
public class GpuAdjustmentFilter {

    final GPUImageFilter filter;

    public GpuAdjustmentFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void adjust(int value) {
        // instanceof also matches subclasses of these filters; any other filter type is left as it
        // is.
        if (filter instanceof GPUImageSwirlFilter) {
            ((GPUImageSwirlFilter) filter).setAngle(range(value, 0f, 2f));
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            ((GPUImageBulgeDistortionFilter) filter).setScale(range(value, 0f, 1f));
        } else if (filter instanceof GPUImagePixelationFilter) {
            ((GPUImagePixelationFilter) filter).setPixel(range(value, 1f, 100f));
        }
    }

    public void adjustPosition(int x, int y) {
        // Example: x = 25 and y = 75 give the centre (0.25, 0.75).
        PointF center = new PointF(range(x, 0f, 1f), range(y, 0f, 1f));
        if (filter instanceof GPUImageSwirlFilter) {
            ((GPUImageSwirlFilter) filter).setCenter(center);
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            ((GPUImageBulgeDistortionFilter) filter).setCenter(center);
        }
    }

    public void adjustRadius(int value) {
        if (filter instanceof GPUImageSwirlFilter) {
            ((GPUImageSwirlFilter) filter).setRadius(range(value, 0f, 1f));
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            ((GPUImageBulgeDistortionFilter) filter).setRadius(range(value, 0f, 1f));
        }
    }

    public void setValue(int value) {
        adjust(value);
    }

    public void setCenter(int x, int y) {
        adjustPosition(x, y);
    }

    /**
     * Linear map of 0..100 onto start..end. Example: 50 onto 0..2 gives 1.
     */
    float range(int value, float start, float end) {
        // There is no clamping, so 150 mapped onto 0..1 gives 1.5. For the pixel size, 0 gives 1,
        // 50 gives 50.5 and 100 gives 100.
        return start + (end - start) * value / 100f;
    }
}
