package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * Binding for the saturation kernel: global 0 is the saturation factor (1 keeps the colours), and
 * the root kernel (slot 0) maps each input pixel to the output.
 */
public class SaturationScript extends ScriptC {

    public SaturationScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    public synchronized void setSaturation(float saturation) {
        setVar(0, saturation);
    }

    public void forEachRoot(Allocation in, Allocation out) {
        forEach(0, in, out, null);
    }
}
