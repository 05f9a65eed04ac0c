/*
 * Grades each pixel with a fixed matrix whose green row also takes a little blue. Mid grey 0.5
 * becomes 0.425, 0.555 and 0.61.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Azure: greens leaning to blue, reds lowered.
 */
public class AzuraFilter extends GPUImageFilter {

    public AzuraFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{0.85f, 0f, 0f, 0f, 0f, 1.00f, 0.05f, 0.03f, 0f, 0f, 1.10f, 0.06f}));
    }
}
