/*
 * Stand-in for GPUImage's lookup-table filter: keeps the lookup image (set through setBitmap).
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * No lookup shader, unlike the library.
 */
public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
}
