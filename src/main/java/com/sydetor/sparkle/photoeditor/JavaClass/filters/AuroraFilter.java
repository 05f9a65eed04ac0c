/*
 * Grades each pixel with a fixed matrix. Mid grey 0.5 becomes red 0.58, green 0.475 and blue
 * 0.555, a rosy cast overall.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Rosy: red and blue lifted, green lowered.
 */
public class AuroraFilter extends GPUImageFilter {

    public AuroraFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{1.10f, 0f, 0f, 0.03f, 0f, 0.95f, 0f, 0f, 0f, 0f, 1.05f, 0.03f}));
    }
}
