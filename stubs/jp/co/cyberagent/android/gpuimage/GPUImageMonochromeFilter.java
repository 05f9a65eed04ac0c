/*
 * Stand-in for GPUImage's monochrome filter: keeps its intensity and RGBA colour.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {

    float intensity;
    float[] color;

    /**
     * Only stores both; no uniform is set, as in the library.
     */
    public GPUImageMonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }
}
