/*
 * Starts from a 0.5 saturation grade and adds 0.05 to the red offset. Grey 0.5 becomes 0.55, 0.5
 * and 0.5, and pure green becomes about 0.344, 0.794 and 0.294.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Dusty: half the colour, a warm cast.
 */
public class IrvineFilter extends GPUImageFilter {

    public IrvineFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(grade()));
    }

    private static float[] grade() {
        float[] rows = ColorGradeShader.saturation(0.5f);
        rows[3] += 0.05f;
        return rows;
    }
}
