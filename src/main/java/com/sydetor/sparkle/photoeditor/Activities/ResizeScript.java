/*
 * Scales an image in two steps: setInput and setDimensions fill the kernel's globals, then
 * forEachResize launches over the output only, so the output allocation decides how many pixels
 * are written.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the resize kernel (the raw resource named "resize"). Globals: 0 input, then the ints
 * 1 input width, 2 input height, 3 output width, 4 output height. The resize kernel (slot 1) fills
 * each output pixel from the input scaled to the output size.
 */
public class ResizeScript extends KernelScript {

    public ResizeScript(RenderScript renderScript) {
        super(renderScript, "resize");
    }

    public synchronized void setInput(Allocation allocation) {
        setVar(0, allocation);
    }

    public synchronized void setDimensions(int inWidth, int inHeight, int outWidth, int outHeight) {
        setVar(1, inWidth);
        setVar(2, inHeight);
        setVar(3, outWidth);
        setVar(4, outHeight);
    }

    public void forEachResize(Allocation out) {
        // No input allocation is passed, so the kernel reads the image through global 0. For
        // example, a 1000x500 input with a 500x250 output halves both axes.
        forEach(1, null, out, null);
    }
}
