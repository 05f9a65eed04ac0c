/*
 * Stand-in for a RenderScript allocation: it holds its cells in a byte array, laid out X fastest,
 * then Y, then Z. Bitmap pixels are held as four bytes R, G, B, A (unpremultiplied), as U8_4
 * cells; U8 allocations hold one byte a cell.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Allocation extends BaseObj {

    public static final int USAGE_SCRIPT = 0x0001;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    final Type type;
    byte[] data;

    Allocation(RenderScript renderScript, Type type) {
        super(renderScript);
        this.type = type;
        this.data = new byte[type.getCount() * type.getElement().getBytesSize()];
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(rs, type);
    }

    public static Allocation createSized(RenderScript rs, Element element, int count) {
        return new Allocation(rs, new Type.Builder(rs, element).setX(count).create());
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return createFromBitmap(rs, bitmap, MipmapControl.MIPMAP_NONE, USAGE_SCRIPT);
    }

    /* Mipmaps and usage flags change nothing here: the pixels are copied in either way. */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        Type type = new Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(bitmap.getWidth()).setY(bitmap.getHeight()).create();
        Allocation allocation = new Allocation(rs, type);
        allocation.copyFrom(bitmap);
        return allocation;
    }

    public void copyFrom(Bitmap bitmap) {
        checkBitmap(bitmap);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i * 4] = (byte) (p >> 16);
            data[i * 4 + 1] = (byte) (p >> 8);
            data[i * 4 + 2] = (byte) p;
            data[i * 4 + 3] = (byte) (p >>> 24);
        }
    }

    /* Like the real one, this writes into immutable bitmaps too. */
    public void copyTo(Bitmap bitmap) {
        checkBitmap(bitmap);
        if (!bitmap.isMutable() && isRawRgba(bitmap)) {
            copyToRaw(bitmap);
            return;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = ((data[i * 4 + 3] & 0xff) << 24) | ((data[i * 4] & 0xff) << 16)
                    | ((data[i * 4 + 1] & 0xff) << 8) | (data[i * 4 + 2] & 0xff);
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /* Writes the ints as they lie in memory (little-endian), with no check of the element. */
    public void copyFromUnchecked(int[] values) {
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer()
                .put(values, 0, Math.min(values.length, data.length / 4));
    }

    @Override
    public void destroy() {
        super.destroy();
        data = null;
    }

    /* ARGB_8888 pixels lie in memory as the bytes R, G, B, A, premultiplied. */
    static boolean isRawRgba(Bitmap bitmap) {
        return bitmap.getConfig() == Bitmap.Config.ARGB_8888 && bitmap.getRowBytes() == bitmap.getWidth() * 4;
    }

    /* setPixels refuses an immutable bitmap, so its memory is written directly. */
    void copyToRaw(Bitmap bitmap) {
        byte[] raw = new byte[bitmap.getWidth() * bitmap.getHeight() * 4];
        for (int i = 0; i < raw.length; i += 4) {
            int alpha = data[i + 3] & 0xff;
            for (int c = 0; c < 3; c++) {
                raw[i + c] = (byte) (((data[i + c] & 0xff) * alpha + 127) / 255);
            }
            raw[i + 3] = data[i + 3];
        }
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(raw));
    }

    /**
     * Checks only the cell size and the dimensions, so a U8_4 allocation takes a bitmap too, where
     * the support library wants an element of the RGBA pixel kind and throws otherwise.
     */
    void checkBitmap(Bitmap bitmap) {
        if (type.getElement().getBytesSize() != 4 || type.getX() != bitmap.getWidth()
                || Math.max(type.getY(), 1) != bitmap.getHeight() || type.getZ() > 0) {
            throw new IllegalArgumentException("allocation " + type.getX() + "x" + type.getY()
                    + " does not match bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
    }

    int cellSize() {
        return type.getElement().getBytesSize();
    }

    int width() {
        return type.getX();
    }

    int height() {
        return Math.max(type.getY(), 1);
    }

    /*
     * Copies source's cells into this one, nearest cell first, scaled when the sizes differ; when
     * the cell sizes differ, the shared leading bytes are copied.
     */
    void copyScaledFrom(Allocation source) {
        int w = width(), h = height(), sw = source.width(), sh = source.height();
        int size = cellSize(), sourceSize = source.cellSize(), n = Math.min(size, sourceSize);
        if (w == sw && h == sh && size == sourceSize) {
            System.arraycopy(source.data, 0, data, 0, Math.min(data.length, source.data.length));
            return;
        }
        for (int y = 0; y < h; y++) {
            int sy = (int) ((long) y * sh / h);
            for (int x = 0; x < w; x++) {
                int sx = (int) ((long) x * sw / w);
                System.arraycopy(source.data, (sy * sw + sx) * sourceSize, data, (y * w + x) * size, n);
            }
        }
    }
}
