/*
 * A KernelScript fixed to the blurmask resource name; it adds no fields or methods of its own.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the blurmask kernel (the raw resource named "blurmask"), run by forEachRoot.
 */
public class BlurMaskScript extends KernelScript {

    public BlurMaskScript(RenderScript renderScript) {
        super(renderScript, "blurmask");
    }
}
