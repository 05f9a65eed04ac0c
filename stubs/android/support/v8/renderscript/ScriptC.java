/*
 * Stand-in for a compiled RenderScript script. Its bitcode (in res/raw) can't be run here, so it
 * runs no kernel: invoke and forEach copy the input allocation (the global in slot 0, or ain) into
 * the output (the global in slot 1, or aout), scaled when their sizes differ.
 */
package android.support.v8.renderscript;

import android.content.res.Resources;

public class ScriptC extends Script {

    protected ScriptC(RenderScript renderScript, Resources resources, int resourceId) {
        super(renderScript);
    }

    protected void invoke(int slot) {
        copy(null, null);
    }

    /**
     * The slot and params are ignored, so every kernel of a script does the same copy.
     */
    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker params) {
        copy(ain, aout);
    }

    void copy(Allocation ain, Allocation aout) {
        Allocation in = ain != null ? ain : allocationAt(0);
        Allocation out = aout != null ? aout : allocationAt(1);
        if (in != null && out != null && in != out) {
            out.copyScaledFrom(in);
        }
    }

    Allocation allocationAt(int slot) {
        Object value = vars.get(slot);
        return value instanceof Allocation ? (Allocation) value : null;
    }
}
