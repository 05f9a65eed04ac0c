/*
 * Binds the saturation kernel: setSaturation writes its one float global, then forEachRoot from
 * KernelScript maps the input to the output.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the saturation kernel: global 0 is the saturation factor (1 keeps the colours), and
 * forEachRoot maps each input pixel to the output.
 */
public class SaturationScript extends KernelScript {

    public SaturationScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    /**
     * Synchronized on the script, and the value persists for later launches until it is set again.
     */
    public synchronized void setSaturation(float saturation) {
        setVar(0, saturation);
    }
}
