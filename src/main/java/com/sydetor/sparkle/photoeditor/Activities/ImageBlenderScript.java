package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * Binding for the two-image blend kernels (imageblender, and colorburn with the same globals).
 * Slots: 0 input, 1 output, 2 script, 3 blend input, 4 blend mode (int).
 */
public class ImageBlenderScript extends ScriptC {

    public ImageBlenderScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    public synchronized void setInput(Allocation allocation) {
        setVar(0, allocation);
    }

    public synchronized void setOutput(Allocation allocation) {
        setVar(1, allocation);
    }

    public synchronized void setScript(Script script) {
        setVar(2, script);
    }

    public synchronized void setBlendInput(Allocation allocation) {
        setVar(3, allocation);
    }

    public synchronized void setBlendMode(int mode) {
        setVar(4, mode);
    }

    /**
     * Invokes exported function 0 with whatever slot values were last set.
     */
    public void invokeFilter() {
        invoke(0);
    }
}
