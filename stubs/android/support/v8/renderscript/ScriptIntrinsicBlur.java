/*
 * Stand-in for the RenderScript blur intrinsic: a real gaussian blur of the set radius (0 < r <=
 * 25, sigma = 0.4 r + 0.6, as the real one), run as two passes with the edges clamped.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur extends ScriptIntrinsic {

    float radius = 5f;
    Allocation input;

    ScriptIntrinsicBlur(RenderScript renderScript, Element element) {
        super(renderScript, element);
    }

    /**
     * Any element is taken, where the library accepts only U8 or U8_4 and throws otherwise.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur(rs, element);
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation out) {
        checkSameSize(input, out);
        int w = input.width(), h = input.height(), channels = input.cellSize();
        int r = (int) Math.ceil(radius);
        float[] weights = weights(r);
        float[] row = new float[input.data.length];
        // Horizontal pass into floats, then the vertical pass into the output.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int c = 0; c < channels; c++) {
                    float sum = 0f;
                    for (int k = -r; k <= r; k++) {
                        int sx = clamp(x + k, 0, w - 1);
                        sum += weights[k + r] * (input.data[(y * w + sx) * channels + c] & 0xff);
                    }
                    row[(y * w + x) * channels + c] = sum;
                }
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int c = 0; c < channels; c++) {
                    float sum = 0f;
                    for (int k = -r; k <= r; k++) {
                        int sy = clamp(y + k, 0, h - 1);
                        sum += weights[k + r] * row[(sy * w + x) * channels + c];
                    }
                    out.data[(y * w + x) * channels + c] = toByte(sum);
                }
            }
        }
    }

    /* Normalised gaussian weights for offsets -r..r. */
    float[] weights(int r) {
        float sigma = 0.4f * radius + 0.6f;
        float[] weights = new float[2 * r + 1];
        float total = 0f;
        for (int k = -r; k <= r; k++) {
            weights[k + r] = (float) Math.exp(-(k * k) / (2.0 * sigma * sigma));
            total += weights[k + r];
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= total;
        }
        return weights;
    }
}
