/*
 * Red and green are scaled by 1.05 with a 0.03 offset, and blue by 0.80. Mid grey 0.5 becomes
 * 0.555, 0.555 and 0.40.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Yellow: red and green lifted, blue lowered.
 */
public class KerriaFilter extends GPUImageFilter {

    public KerriaFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{1.05f, 0f, 0f, 0.03f, 0f, 1.05f, 0f, 0.03f, 0f, 0f, 0.80f, 0f}));
    }
}
