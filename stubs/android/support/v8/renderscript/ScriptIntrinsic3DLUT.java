/*
 * Stand-in for the RenderScript 3D lookup table intrinsic: red indexes the table's X, green its Y
 * and blue its Z; the eight nearest entries are mixed (trilinear) and alpha is copied.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsic3DLUT extends ScriptIntrinsic {

    Allocation lut;

    ScriptIntrinsic3DLUT(RenderScript renderScript, Element element) {
        super(renderScript, element);
    }

    /**
     * Any element is taken, where the library accepts only elements compatible with U8_4 and
     * throws otherwise.
     */
    public static ScriptIntrinsic3DLUT create(RenderScript rs, Element element) {
        return new ScriptIntrinsic3DLUT(rs, element);
    }

    /**
     * Nothing is checked here, where the library refuses a table without a Z dimension or with
     * another element; a flat table works here, with Y and Z counted as 1.
     */
    public void setLUT(Allocation lut) {
        this.lut = lut;
    }

    public void forEach(Allocation ain, Allocation aout) {
        checkSameSize(ain, aout);
        int sx = lut.type.getX(), sy = Math.max(lut.type.getY(), 1), sz = Math.max(lut.type.getZ(), 1);
        byte[] in = ain.data, out = aout.data, table = lut.data;
        for (int p = 0; p < in.length; p += 4) {
            float fx = (in[p] & 0xff) * (sx - 1) / 255f;
            float fy = (in[p + 1] & 0xff) * (sy - 1) / 255f;
            float fz = (in[p + 2] & 0xff) * (sz - 1) / 255f;
            int x0 = (int) fx, y0 = (int) fy, z0 = (int) fz;
            int x1 = Math.min(x0 + 1, sx - 1), y1 = Math.min(y0 + 1, sy - 1), z1 = Math.min(z0 + 1, sz - 1);
            float dx = fx - x0, dy = fy - y0, dz = fz - z0;
            for (int c = 0; c < 3; c++) {
                float c00 = mix(at(table, sx, sy, x0, y0, z0, c), at(table, sx, sy, x1, y0, z0, c), dx);
                float c10 = mix(at(table, sx, sy, x0, y1, z0, c), at(table, sx, sy, x1, y1, z0, c), dx);
                float c01 = mix(at(table, sx, sy, x0, y0, z1, c), at(table, sx, sy, x1, y0, z1, c), dx);
                float c11 = mix(at(table, sx, sy, x0, y1, z1, c), at(table, sx, sy, x1, y1, z1, c), dx);
                out[p + c] = toByte(mix(mix(c00, c10, dy), mix(c01, c11, dy), dz));
            }
            out[p + 3] = in[p + 3];
        }
    }

    static float at(byte[] table, int sx, int sy, int x, int y, int z, int c) {
        return table[((z * sy + y) * sx + x) * 4 + c] & 0xff;
    }

    static float mix(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
