/*
 * Sets the histogram equalisation kernel's own globals, the scratch histogram and the strength,
 * next to the input, output and script slots that its base class holds.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the histogram equalisation kernel. Slots: 0 input, 1 output, 2 script, 3 histogram
 * (a U8 scratch buffer, one byte per pixel), 4 strength (float).
 */
public class HistogramEqualScript extends TwoAllocationFilterScript {

    public HistogramEqualScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    /**
     * Synchronized on this script, so setters called from different threads write their globals
     * one at a time.
     */
    public synchronized void setHistogram(Allocation histogram) {
        setVar(3, histogram);
    }

    public synchronized void setStrength(float strength) {
        setVar(4, strength);
    }
}
