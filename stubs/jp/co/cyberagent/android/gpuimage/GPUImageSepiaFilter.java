/*
 * Stand-in for GPUImage's sepia filter: a filter with its default settings that the stand-in
 * renderer does not run.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * No shader of its own, unlike the library.
 */
public class GPUImageSepiaFilter extends GPUImageFilter {
}
