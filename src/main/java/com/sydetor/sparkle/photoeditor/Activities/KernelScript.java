/*
 * Wraps a ScriptC whose bitcode comes from a raw resource, reached either directly by resource id
 * or by name through the application context. Subclasses add setters for their globals and their
 * own launch methods.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * Base of the kernel bindings whose globals are not the input, output and script slots of
 * TwoAllocationFilterScript. The bitcode is a raw resource given by id or, as in a generated
 * script class, by name. The root kernel (slot 0) runs over the input and writes the output.
 */
abstract class KernelScript extends ScriptC {

    KernelScript(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript, resources, resourceId);
    }

    /**
     * Looks the raw resource up by name with getIdentifier, which returns 0 if the package has no
     * raw resource of that name.
     */
    KernelScript(RenderScript renderScript, String name) {
        this(renderScript, renderScript.getApplicationContext(), name);
    }

    private KernelScript(RenderScript renderScript, Context context, String name) {
        this(renderScript, context.getResources(),
                context.getResources().getIdentifier(name, "raw", context.getPackageName()));
    }

    public void forEachRoot(Allocation in, Allocation out) {
        forEach(0, in, out, null);
    }
}
