/*
 * Stand-in for GPUImage's bulge (fisheye) filter: keeps its scale, radius and centre (fractions
 * of the image), with GPUImage's defaults.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageBulgeDistortionFilter extends GPUImageFilter {

    float scale = 0.5f;
    float radius = 0.25f;
    PointF center = new PointF(0.5f, 0.5f);

    /**
     * Only stores the value; no shader uniform is set, as in the library.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setCenter(PointF center) {
        this.center = center;
    }
}
