/*
 * Names the kernel for KernelScript; only the resource name passed to super sets this type apart
 * from other KernelScript types.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the blurmaskapply kernel (the raw resource named "blurmaskapply"), run by
 * forEachRoot.
 */
public class BlurMaskApplyScript extends KernelScript {

    public BlurMaskApplyScript(RenderScript renderScript) {
        super(renderScript, "blurmaskapply");
    }
}
