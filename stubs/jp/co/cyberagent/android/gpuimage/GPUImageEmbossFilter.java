/*
 * Stand-in for GPUImage's emboss filter: a filter with its default settings that the stand-in
 * renderer does not run.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Carries no shader of its own, unlike the library's class.
 */
public class GPUImageEmbossFilter extends GPUImageFilter {
}
