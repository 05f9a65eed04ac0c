/*
 * Sets the edge detection kernel's tuning globals. Each setter writes one slot, so they can be
 * called in any order before a launch, and a value stays until it is set again.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the edge detection kernel. Slots: 0 input, 1 output, 2 script, then the floats 3
 * threshold, 4 strength, 5 radius, 6 intensity and the int flags 7 invert, 8 monochrome.
 */
public class ParamEdgeDetectScript extends TwoAllocationFilterScript {

    public ParamEdgeDetectScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    public synchronized void setThreshold(float threshold) {
        setVar(3, threshold);
    }

    public synchronized void setStrength(float strength) {
        setVar(4, strength);
    }

    public synchronized void setRadius(float radius) {
        setVar(5, radius);
    }

    public synchronized void setIntensity(float intensity) {
        setVar(6, intensity);
    }

    /**
     * invert and monochrome are int globals, not booleans, and each value is written as given with
     * no check.
     */
    public synchronized void setInvert(int invert) {
        setVar(7, invert);
    }

    public synchronized void setMonochrome(int monochrome) {
        setVar(8, monochrome);
    }
}
