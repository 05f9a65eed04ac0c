/*
 * Stand-in for a RenderScript element: the kind and byte size of one cell of an allocation or
 * script global.
 */
package android.support.v8.renderscript;

public class Element extends BaseObj {

    final String name;
    final int bytesSize;

    Element(RenderScript renderScript, String name, int bytesSize) {
        super(renderScript);
        this.name = name;
        this.bytesSize = bytesSize;
    }

    public int getBytesSize() {
        return bytesSize;
    }

    public static Element U8(RenderScript rs) {
        return new Element(rs, "U8", 1);
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(rs, "U8_4", 4);
    }

    /* Bitmap pixels: four bytes R, G, B, A, as U8_4. */
    public static Element RGBA_8888(RenderScript rs) {
        // This has the same name and size as U8_4, so nothing tells the two apart, where the
        // library gives this element a pixel kind that U8_4 lacks.
        return new Element(rs, "U8_4", 4);
    }

    public static Element I32(RenderScript rs) {
        return new Element(rs, "I32", 4);
    }

    public static Element F32(RenderScript rs) {
        return new Element(rs, "F32", 4);
    }

    /* A float3 takes the room of a float4. */
    public static Element F32_3(RenderScript rs) {
        return new Element(rs, "F32_3", 16);
    }

    public static Element ALLOCATION(RenderScript rs) {
        return new Element(rs, "ALLOCATION", 4);
    }

    public static Element SCRIPT(RenderScript rs) {
        return new Element(rs, "SCRIPT", 4);
    }
}
