/*
 * Maps every channel to 0.8 × value + 0.1. Black becomes 0.1, white becomes 0.9, and 0.5 stays at
 * 0.5.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Faded: contrast lowered and the blacks lifted.
 */
public class SomFilter extends GPUImageFilter {

    public SomFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{0.80f, 0f, 0f, 0.10f, 0f, 0.80f, 0f, 0.10f, 0f, 0f, 0.80f, 0.10f}));
    }
}
