/*
 * Red takes small negative shares of green and blue, and every channel loses 0.03. Mid grey 0.5
 * becomes red 0.52 and both other channels 0.42.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Garnet: reds deepened, green and blue darkened.
 */
public class GarnetFilter extends GPUImageFilter {

    public GarnetFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{1.20f, -0.05f, -0.05f, -0.03f, 0f, 0.90f, 0f, -0.03f, 0f, 0f, 0.90f, -0.03f}));
    }
}
