/*
 * Stand-in for GPUImage's screen blend: a two-input filter that keeps its overlay image.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * No blend shader, unlike the library's class.
 */
public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
}
