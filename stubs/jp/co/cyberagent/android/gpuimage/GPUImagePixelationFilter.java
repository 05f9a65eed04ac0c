/*
 * Stand-in for GPUImage's pixelation filter: keeps its pixel size.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {

    float pixel = 1.0f;

    /**
     * Only stored; no uniform is set, as in the library.
     */
    public void setPixel(float pixel) {
        this.pixel = pixel;
    }
}
