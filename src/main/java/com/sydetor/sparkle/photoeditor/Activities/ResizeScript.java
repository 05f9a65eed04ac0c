package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Context;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * Binding for the resize kernel, built like a generated script class: its bitcode is the raw
 * resource named "resize", looked up by name. Globals: 0 input, then the ints 1 input width, 2
 * input height, 3 output width, 4 output height. The resize kernel (slot 1) fills each output
 * pixel from the input scaled to the output size.
 */
public class ResizeScript extends ScriptC {

    public ResizeScript(RenderScript renderScript) {
        this(renderScript, renderScript.getApplicationContext());
    }

    private ResizeScript(RenderScript renderScript, Context context) {
        super(renderScript, context.getResources(),
                context.getResources().getIdentifier("resize", "raw", context.getPackageName()));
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
        forEach(1, null, out, null);
    }
}
