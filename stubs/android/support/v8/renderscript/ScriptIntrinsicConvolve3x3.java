/*
 * Stand-in for the RenderScript 3x3 convolution intrinsic: applies the nine coefficients (row by
 * row) to every channel, with the edges clamped and the result rounded to 0..255.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicConvolve3x3 extends ScriptIntrinsic {

    final float[] coefficients = {0, 0, 0, 0, 1, 0, 0, 0, 0};
    Allocation input;

    ScriptIntrinsicConvolve3x3(RenderScript renderScript, Element element) {
        super(renderScript, element);
    }

    public static ScriptIntrinsicConvolve3x3 create(RenderScript rs, Element element) {
        return new ScriptIntrinsicConvolve3x3(rs, element);
    }

    public void setCoefficients(float[] values) {
        System.arraycopy(values, 0, coefficients, 0, coefficients.length);
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation out) {
        convolve(input, out, coefficients, 3);
    }
}
