/*
 * Red takes a little green plus offsets, and blue is scaled to 0.85. Mid grey 0.5 becomes 0.595,
 * 0.51 and 0.425.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Warm: reds lifted, blues held back.
 */
public class KanikaFilter extends GPUImageFilter {

    public KanikaFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{1.10f, 0.05f, 0f, 0.02f, 0f, 1.00f, 0f, 0.01f, 0f, 0f, 0.85f, 0f}));
    }
}
