/*
 * Stand-in for the RenderScript field packer: little-endian values written into a byte buffer,
 * as a script global would hold them.
 */
package android.support.v8.renderscript;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FieldPacker {

    final ByteBuffer buffer;

    public FieldPacker(int length) {
        buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void addF32(float v) {
        buffer.putFloat(v);
    }

    public void addF32(Float3 v) {
        addF32(v.x);
        addF32(v.y);
        addF32(v.z);
    }
}
