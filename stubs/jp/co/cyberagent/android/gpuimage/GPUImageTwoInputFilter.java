/*
 * Stand-in for GPUImage's two-input filter: keeps the second image it is given.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {

    Bitmap bitmap;

    /**
     * Only keeps the bitmap; no texture is loaded, as in the library.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
