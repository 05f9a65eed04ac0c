/*
 * Stand-in for the RenderScript script base: it keeps the values of the globals set on it by
 * slot.
 */
package android.support.v8.renderscript;

import java.util.HashMap;
import java.util.Map;

public class Script extends BaseObj {

    final Map<Integer, Object> vars = new HashMap<Integer, Object>();

    Script(RenderScript renderScript) {
        super(renderScript);
    }

    public void setVar(int index, BaseObj value) {
        vars.put(index, value);
    }

    public void setVar(int index, int value) {
        vars.put(index, value);
    }

    public void setVar(int index, float value) {
        vars.put(index, value);
    }

    /**
     * Keeps the packer object itself and ignores the element and dims, where the library hands the
     * packed bytes with them to the script.
     */
    public void setVar(int index, FieldPacker value, Element element, int[] dims) {
        vars.put(index, value);
    }
}
