/*
 * Grades each pixel with a fixed matrix. A mid grey of 0.5 becomes red 0.45, green 0.545 and blue
 * 0.53, giving a teal lean.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Teal: greens and blues lifted, reds lowered.
 */
public class AidenFilter extends GPUImageFilter {

    public AidenFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{0.90f, 0f, 0f, 0f, 0f, 1.05f, 0f, 0.02f, 0f, 0f, 1.00f, 0.03f}));
    }
}
