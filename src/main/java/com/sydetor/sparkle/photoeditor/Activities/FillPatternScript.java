/*
 * Adds typed setters for the pattern slot and the amount slot to TwoAllocationFilterScript; the
 * kernel comes from the raw resource id given.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the texture blend kernel. Slots: 0 input, 1 output, 2 script, 3 pattern, 4 amount
 * (the texture's opacity, a float).
 */
public class FillPatternScript extends TwoAllocationFilterScript {

    public FillPatternScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    /**
     * Both setters are synchronized on this script, so calls from two threads run one after the
     * other.
     */
    public synchronized void setPattern(Allocation pattern) {
        setVar(3, pattern);
    }

    public synchronized void setAmount(float amount) {
        setVar(4, amount);
    }
}
