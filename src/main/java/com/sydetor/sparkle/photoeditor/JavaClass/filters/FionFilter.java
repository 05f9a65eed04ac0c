/*
 * Uses a saturation factor of 1.4, which pushes channels away from luma. For example, 0.6, 0.4 and
 * 0.4 becomes about 0.656, 0.376 and 0.376.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Vivid: colours deepened by two fifths.
 */
public class FionFilter extends GPUImageFilter {

    public FionFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                ColorGradeShader.saturation(1.4f)));
    }
}
