/*
 * Sets the second image and the blend mode for a two-image blend kernel, and both must be bound
 * before the kernel runs over the input.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the two-image blend kernels (imageblender, and colorburn with the same globals).
 * Slots: 0 input, 1 output, 2 script, 3 blend input, 4 blend mode (int).
 */
public class ImageBlenderScript extends TwoAllocationFilterScript {

    public ImageBlenderScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    public synchronized void setBlendInput(Allocation allocation) {
        setVar(3, allocation);
    }

    /**
     * The mode is written unchecked as an int global, and no range is enforced on this side.
     */
    public synchronized void setBlendMode(int mode) {
        setVar(4, mode);
    }
}
