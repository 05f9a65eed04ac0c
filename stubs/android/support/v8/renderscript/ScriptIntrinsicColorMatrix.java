/*
 * Stand-in for the RenderScript colour matrix intrinsic: each output channel j is the sum over
 * input channels i of in[i] * matrix(i, j), as the real one; alpha is copied.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicColorMatrix extends ScriptIntrinsic {

    Matrix3f matrix = new Matrix3f();

    ScriptIntrinsicColorMatrix(RenderScript renderScript, Element element) {
        super(renderScript, element);
    }

    public static ScriptIntrinsicColorMatrix create(RenderScript rs, Element element) {
        return new ScriptIntrinsicColorMatrix(rs, element);
    }

    public void setColorMatrix(Matrix3f matrix) {
        // Keeps the caller's matrix object itself, so later changes to it still count here, while
        // RenderScript's setColorMatrix copies the values in.
        this.matrix = matrix;
    }

    public void forEach(Allocation ain, Allocation aout) {
        checkSameSize(ain, aout);
        byte[] in = ain.data, out = aout.data;
        for (int p = 0; p < in.length; p += 4) {
            float r = in[p] & 0xff, g = in[p + 1] & 0xff, b = in[p + 2] & 0xff;
            for (int j = 0; j < 3; j++) {
                out[p + j] = toByte(r * matrix.get(0, j) + g * matrix.get(1, j) + b * matrix.get(2, j));
            }
            out[p + 3] = in[p + 3];
        }
    }
}
