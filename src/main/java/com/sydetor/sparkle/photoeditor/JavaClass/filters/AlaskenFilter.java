/*
 * Grades each pixel with a fixed matrix. Mid grey 0.5 becomes 0.525, 0.55 and 0.655; a white blue
 * channel reaches 1.23 and is clamped to 1.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Icy: bright, with blues lifted.
 */
public class AlaskenFilter extends GPUImageFilter {

    public AlaskenFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{0.95f, 0f, 0f, 0.05f, 0f, 1.00f, 0f, 0.05f, 0f, 0f, 1.15f, 0.08f}));
    }
}
