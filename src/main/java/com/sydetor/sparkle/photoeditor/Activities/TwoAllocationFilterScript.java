/*
 * Wraps a compiled RenderScript kernel that needs only an input allocation, an output allocation
 * and a script handle, which the setters bind to script globals 0, 1 and 2. invokeFilter then
 * calls the script function at index 0. Bind all three first, since the invoked function sees only
 * values already pushed, and keep every allocation on the RenderScript context given to the
 * constructor.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class TwoAllocationFilterScript
    extends ScriptC
{
    private Element allocationElement;

    private Allocation inputAllocation;

    private Element rgbaElement;

    private Allocation outputAllocation;

    private Script script;

    private Element scriptElement;

    public TwoAllocationFilterScript(RenderScript renderScript, Resources resources, int resourceId)
    {
        super(renderScript, resources, resourceId);
        this.allocationElement = Element.ALLOCATION(renderScript);
        this.scriptElement = Element.SCRIPT(renderScript);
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
}
