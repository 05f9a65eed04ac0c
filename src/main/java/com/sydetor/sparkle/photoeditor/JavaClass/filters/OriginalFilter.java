/*
 * Uses the no-argument GPUImageFilter constructor, so no ColorGradeShader text or grade matrix is
 * involved.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The camera's image as it is: GPUImageFilter's own pass-through shaders.
 */
public class OriginalFilter extends GPUImageFilter {

    public OriginalFilter() {
        super();
    }
}
