/*
 * Stand-in for the RenderScript intrinsic base: a built-in kernel over U8 or U8_4 cells, computed
 * here in Java.
 */
package android.support.v8.renderscript;

public abstract class ScriptIntrinsic extends Script {

    final Element element;

    ScriptIntrinsic(RenderScript renderScript, Element element) {
        super(renderScript);
        this.element = element;
    }

    /* Applies a square kernel of the given side, rows first, clamping at the edges. */
    static void convolve(Allocation in, Allocation out, float[] coefficients, int side) {
        int w = in.width(), h = in.height(), channels = in.cellSize(), half = side / 2;
        checkSameSize(in, out);
        byte[] src = in.data;
        byte[] dst = new byte[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int c = 0; c < channels; c++) {
                    float sum = 0f;
                    for (int ky = 0; ky < side; ky++) {
                        int sy = clamp(y + ky - half, 0, h - 1);
                        for (int kx = 0; kx < side; kx++) {
                            int sx = clamp(x + kx - half, 0, w - 1);
                            sum += coefficients[ky * side + kx] * (src[(sy * w + sx) * channels + c] & 0xff);
                        }
                    }
                    dst[(y * w + x) * channels + c] = toByte(sum);
                }
            }
        }
        System.arraycopy(dst, 0, out.data, 0, dst.length);
    }

    static void checkSameSize(Allocation in, Allocation out) {
        if (in.width() != out.width() || in.height() != out.height() || in.cellSize() != out.cellSize()) {
            throw new IllegalArgumentException("input and output allocations differ in size");
        }
    }

    static int clamp(int v, int low, int high) {
        return v < low ? low : (v > high ? high : v);
    }

    /* Rounds and clamps a channel value to 0..255. */
    static byte toByte(float v) {
        return (byte) clamp((int) (v + 0.5f), 0, 255);
    }
}
