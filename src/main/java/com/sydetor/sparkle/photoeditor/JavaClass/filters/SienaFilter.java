/*
 * Red takes some green, green takes some red, and blue is scaled down. Mid grey 0.5 becomes 0.575,
 * 0.5 and 0.425.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Earthy: red taken into red and green, blue lowered.
 */
public class SienaFilter extends GPUImageFilter {

    public SienaFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{1.05f, 0.10f, 0f, 0f, 0.05f, 0.95f, 0f, 0f, 0f, 0.05f, 0.80f, 0f}));
    }
}
