/*
 * Starts from a 0.65 saturation grade and adds 0.03 to the blue offset. Pure red becomes about
 * 0.755, 0.105 and 0.135, while grey 0.5 becomes 0.5, 0.5 and 0.53.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Muted: about two thirds of the colour, slightly cool.
 */
public class DonneFilter extends GPUImageFilter {

    public DonneFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(grade()));
    }

    private static float[] grade() {
        float[] rows = ColorGradeShader.saturation(0.65f);
        rows[11] += 0.03f;
        return rows;
    }
}
