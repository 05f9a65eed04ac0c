/*
 * Every output channel mixes all three inputs, with no offsets. Mid grey 0.5 becomes 0.605, 0.561
 * and 0.481; the red and green rows sum above 1, so white clamps there.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Golden: most of a sepia tone over some of the colour.
 */
public class GoldenEraFilter extends GPUImageFilter {

    public GoldenEraFilter(Context context) {
        super(ColorGradeShader.VERTEX_SHADER, ColorGradeShader.fragmentShader(
                new float[]{0.636f, 0.461f, 0.113f, 0f, 0.209f, 0.812f, 0.101f, 0f, 0.163f, 0.320f, 0.479f, 0f}));
    }
}
