/*
 * Binding for a two-allocation RenderScript kernel. It adds setters for global slots 3 and 4, and
 * the superclass's setVar writes the value into the slot.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the 3d-grid kernel. Slots: 0 input, 1 output, 2 script, 3 levels (int), 4 threshold
 * (float).
 */
public class ThreeDGridScript extends TwoAllocationFilterScript {

    public ThreeDGridScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    /**
     * synchronized on this binding, so two threads setting levels and threshold do not interleave
     * their writes.
     */
    public synchronized void setLevels(int levels) {
        setVar(3, levels);
    }

    /**
     * The value is written as a float into slot 4.
     */
    public synchronized void setThreshold(float threshold) {
        setVar(4, threshold);
    }
}
