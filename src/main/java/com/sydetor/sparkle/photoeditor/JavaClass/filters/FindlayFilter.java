/*
 * Maps every channel to 1.3 × value − 0.15. Mid grey 0.5 stays at 0.5, 0.25 drops to 0.175, and
 * 0.75 rises to 0.825.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Punchy: contrast raised around mid grey.
 */
public class FindlayFilter extends GPUImageFilter {

    public FindlayFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{1.30f, 0f, 0f, -0.15f, 0f, 1.30f, 0f, -0.15f, 0f, 0f, 1.30f, -0.15f}));
    }
}
