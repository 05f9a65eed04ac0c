/*
 * Stand-in for the RenderScript 3x3 float matrix; set(x, y, v) stores at x * 3 + y, as the real
 * one does. It starts as the identity.
 */
package android.support.v8.renderscript;

public class Matrix3f {

    final float[] values = new float[9];

    public Matrix3f() {
        values[0] = 1f;
        values[4] = 1f;
        values[8] = 1f;
    }

    public void set(int x, int y, float v) {
        values[x * 3 + y] = v;
    }

    public float get(int x, int y) {
        return values[x * 3 + y];
    }
}
