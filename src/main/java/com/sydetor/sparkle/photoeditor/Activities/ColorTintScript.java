/*
 * Wraps a compiled RenderScript kernel, loaded from a raw resource, that takes an input and an
 * output allocation, a script handle, a three-component colour and three numeric settings. Each
 * setter pushes its value into a fixed global slot of the script with setVar and then keeps a copy
 * in a Java field. invokeFilter then calls the script's function at index 0. Set every value
 * before invokeFilter, since the invoked function sees only what has already been pushed.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.Float3;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class ColorTintScript
    extends ScriptC
{
    private Element allocationElement;

    private float amount;

    private Float3 color;

    private Element float3Element;

    private Element floatElement;

    private Allocation inputAllocation;

    private Element intElement;

    private Allocation outputAllocation;

    private Element rgbaElement;

    private Script script;

    private Element scriptElement;

    private int size;

    private int steps;

    public ColorTintScript(RenderScript renderScript, Resources resources, int resourceId)
    {
        super(renderScript, resources, resourceId);
        this.allocationElement = Element.ALLOCATION(renderScript);
        this.scriptElement = Element.SCRIPT(renderScript);
        this.float3Element = Element.F32_3(renderScript);
        this.intElement = Element.I32(renderScript);
        this.floatElement = Element.F32(renderScript);
        this.rgbaElement = Element.U8_4(renderScript);
    }

    public void invokeFilter()
    {
        invoke(0);
    }

    public synchronized void setAmount(float value)
    {
        setVar(5, value);
        this.amount = value;
    }

    public synchronized void setColor(Float3 color)
    {
        this.color = color;
        // A float3 takes 16 bytes in RenderScript, padded like a float4, so the packer is sized 16
        // for 12 bytes of data.
        FieldPacker packer = new FieldPacker(16);
        packer.addF32(color);
        int[] dims = new int[1];
        // A dimension array of {1} marks the global as one float3, not an array of them.
        dims[0] = 1;
        setVar(3, packer, this.float3Element, dims);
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

    public synchronized void setSize(int value)
    {
        setVar(6, value);
        this.size = value;
    }

    public synchronized void setSteps(int value)
    {
        setVar(4, value);
        this.steps = value;
    }
}
