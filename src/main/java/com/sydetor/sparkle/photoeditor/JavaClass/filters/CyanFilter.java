/*
 * Grades each pixel with a fixed matrix. Mid grey 0.5 becomes red 0.40, green 0.575 and blue 0.63,
 * a cyan cast.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Cyan: green and blue lifted, red lowered.
 */
public class CyanFilter extends GPUImageFilter {

    public CyanFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{0.80f, 0f, 0f, 0f, 0f, 1.05f, 0f, 0.05f, 0f, 0f, 1.10f, 0.08f}));
    }
}
