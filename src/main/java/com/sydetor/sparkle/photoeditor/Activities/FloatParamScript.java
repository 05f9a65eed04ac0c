/*
 * Wraps a compiled RenderScript kernel that takes input and output allocations, a script handle
 * and two float settings. Each setter pushes its value to a fixed global slot, and invokeFilter
 * then calls the script function at index 0.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class FloatParamScript
    extends ScriptC
{
    private Element allocationElement;

    private Allocation inputAllocation;

    private Element rgbaElement;

    private Element floatElement;

    private float ratio;

    private float mix;

    private Allocation outputAllocation;

    private Script script;

    private Element scriptElement;

    public FloatParamScript(RenderScript renderScript, Resources resources, int resourceId)
    {
        super(renderScript, resources, resourceId);
        this.allocationElement = Element.ALLOCATION(renderScript);
        this.scriptElement = Element.SCRIPT(renderScript);
        // The 0.25 ratio and 0.5 mix set here stay in the Java fields only; the script gets a
        // ratio or mix solely through setRatio or setMix.
        this.ratio = 0.25F;
        this.floatElement = Element.F32(renderScript);
        this.mix = 0.5F;
        this.rgbaElement = Element.U8_4(renderScript);
    }

    public void invokeFilter()
    {
        invoke(0);
    }

    public synchronized void setInput(Allocation allocation)
    {
        setVar(0, allocation);
        this.inputAllocation = allocation;
    }

    public synchronized void setOutput(Allocation allocation)
    {
        setVar(1, allocation);
        this.outputAllocation = allocation;
    }

    public synchronized void setScript(Script script)
    {
        setVar(2, script);
        this.script = script;
    }

    public synchronized void setMix(float value)
    {
        setVar(4, value);
        this.mix = value;
    }

    /**
     * Values are sent with no range check, so the script sees exactly the float passed in.
     */
    public synchronized void setRatio(float value)
    {
        setVar(3, value);
        this.ratio = value;
    }
}
