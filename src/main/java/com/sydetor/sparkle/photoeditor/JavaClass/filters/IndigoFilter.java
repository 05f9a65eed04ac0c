/*
 * Blue takes shares of red and green plus an offset. Mid grey 0.5 becomes red 0.45, green 0.5 and
 * blue 0.65.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Deep blue: blues raised, reds lowered.
 */
public class IndigoFilter extends GPUImageFilter {

    public IndigoFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{0.90f, 0f, 0f, 0f, 0f, 0.95f, 0.05f, 0f, 0.05f, 0.05f, 1.10f, 0.05f}));
    }
}
