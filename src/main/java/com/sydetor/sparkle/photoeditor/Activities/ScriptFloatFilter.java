/*
 * Wraps a compiled RenderScript script loaded from a resource. Its setters bind input and output
 * allocations, a script and a float strength to global slots 0 to 3 and keep a Java copy of each,
 * and invokeFilter runs invokable 0.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class ScriptFloatFilter extends ScriptC {
    private Allocation inAllocation;
    private Allocation outAllocation;
    private Script script;
    private float strength;
    private Element allocationElement;
    private Element scriptElement;
    private Element f32Element;
    private Element u8_4Element;

    public ScriptFloatFilter(RenderScript pRS, Resources resources, int pResID) {
        super(pRS, resources, pResID);
        this.allocationElement = Element.ALLOCATION(pRS);
        this.scriptElement = Element.SCRIPT(pRS);
        this.f32Element = Element.F32(pRS);
        this.u8_4Element = Element.U8_4(pRS);
    }

    public synchronized void setInput(Allocation in) {
        // Slot indexes follow the order of the script's exported globals, so they must match the
        // compiled kernel.
        this.setVar(0, in);
        this.inAllocation = in;
    }

    public synchronized void setOutput(Allocation out) {
        this.setVar(1, out);
        this.outAllocation = out;
    }

    public synchronized void setScript(Script script) {
        this.setVar(2, script);
        this.script = script;
    }

    /**
     * The setters are synchronized on this instance, so one setter's slot write and field update
     * do not interleave with another's.
     */
    public synchronized void setStrength(float strength) {
        this.setVar(3, strength);
        this.strength = strength;
    }

    public void invokeFilter() {
        this.invoke(0);
    }

}
