/*
 * Stand-in for the RenderScript 5x5 convolution intrinsic: applies the 25 coefficients (row by
 * row) to every channel, with the edges clamped and the result rounded to 0..255.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicConvolve5x5 extends ScriptIntrinsic {

    final float[] coefficients = new float[25];
    Allocation input;

    ScriptIntrinsicConvolve5x5(RenderScript renderScript, Element element) {
        super(renderScript, element);
        coefficients[12] = 1f;
    }

    public static ScriptIntrinsicConvolve5x5 create(RenderScript rs, Element element) {
        return new ScriptIntrinsicConvolve5x5(rs, element);
    }

    public void setCoefficients(float[] values) {
        System.arraycopy(values, 0, coefficients, 0, coefficients.length);
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation out) {
        convolve(input, out, coefficients, 5);
    }
}
