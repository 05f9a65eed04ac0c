package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Context;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * Binding for the blurmask kernel, built like a generated script class: its bitcode is the raw
 * resource named "blurmask", looked up by name. The root kernel (slot 0) runs over the input and
 * writes the output.
 */
public class BlurMaskScript extends ScriptC {

    public BlurMaskScript(RenderScript renderScript) {
        this(renderScript, renderScript.getApplicationContext());
    }

    private BlurMaskScript(RenderScript renderScript, Context context) {
        super(renderScript, context.getResources(),
                context.getResources().getIdentifier("blurmask", "raw", context.getPackageName()));
    }

    public void forEachRoot(Allocation in, Allocation out) {
        forEach(0, in, out, null);
    }
}
