/*
 * Exposes the ripple kernel's six float globals with one setter each. A caller sets centre, phase,
 * radius, amplitude and frequency, then calls forEachRoot from KernelScript to map the input to
 * the output.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.RenderScript;

/**
 * Binding for the ripple kernel. Globals: 0 centre X, 1 centre Y, 2 phase, 3 radius, 4 amplitude,
 * 5 frequency (all floats); forEachRoot maps the input to the output.
 */
public class RippleScript extends KernelScript {

    public RippleScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    /**
     * Each setter writes only its own slot, and values persist between launches, so unchanged
     * settings need not be set again.
     */
    public synchronized void setCenterX(float value) {
        setVar(0, value);
    }

    public synchronized void setCenterY(float value) {
        setVar(1, value);
    }

    public synchronized void setPhase(float value) {
        setVar(2, value);
    }

    public synchronized void setRadius(float value) {
        setVar(3, value);
    }

    public synchronized void setAmplitude(float value) {
        setVar(4, value);
    }

    public synchronized void setFrequency(float value) {
        setVar(5, value);
    }
}
