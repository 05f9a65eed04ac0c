/*
 * Stand-in for GPUImage's swirl filter: keeps its angle, radius and centre (fractions of the
 * image), with GPUImage's defaults.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageSwirlFilter extends GPUImageFilter {

    float angle = 1.0f;
    float radius = 0.5f;
    PointF center = new PointF(0.5f, 0.5f);

    /**
     * These setters only store values; no uniform is updated, as in the library.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setCenter(PointF center) {
        this.center = center;
    }
}
