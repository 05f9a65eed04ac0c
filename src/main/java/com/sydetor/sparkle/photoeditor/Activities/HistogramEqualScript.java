package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * Binding for the histogram equalisation kernel. Slots: 0 input, 1 output, 2 script, 3 histogram
 * (a U8 scratch buffer, one byte per pixel), 4 strength (float).
 */
public class HistogramEqualScript extends ScriptC {

    public HistogramEqualScript(RenderScript renderScript, Resources resources, int resourceId) {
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

    public synchronized void setHistogram(Allocation histogram) {
        setVar(3, histogram);
    }

    public synchronized void setStrength(float strength) {
        setVar(4, strength);
    }

    /**
     * Invokes exported function 0 with whatever slot values were last set.
     */
    public void invokeFilter() {
        invoke(0);
    }
}
