/*
 * Red and blue each take a share of the other, and green is scaled to 0.90. Mid grey 0.5 becomes
 * 0.55, 0.45 and 0.595.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Violet: red and blue drawn together, green lowered.
 */
public class VioletFilter extends GPUImageFilter {

    public VioletFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{1.05f, 0f, 0.05f, 0f, 0f, 0.90f, 0f, 0f, 0.05f, 0f, 1.10f, 0.02f}));
    }
}
