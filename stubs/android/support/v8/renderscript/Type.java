/*
 * Stand-in for a RenderScript type: an element and the X, Y and Z sizes of an allocation.
 */
package android.support.v8.renderscript;

public class Type extends BaseObj {

    final Element element;
    final int x;
    final int y;
    final int z;

    Type(RenderScript renderScript, Element element, int x, int y, int z) {
        super(renderScript);
        this.element = element;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Element getElement() {
        return element;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /* Number of cells: an unset dimension counts as 1. */
    public int getCount() {
        return x * Math.max(y, 1) * Math.max(z, 1);
    }

    public static class Builder {

        final RenderScript renderScript;
        final Element element;
        int x = 1;
        int y;
        int z;

        public Builder(RenderScript renderScript, Element element) {
            this.renderScript = renderScript;
            this.element = element;
        }

        public Builder setX(int value) {
            // Any value is taken here and only create() checks it, throwing
            // IllegalArgumentException, while RenderScript's setX throws an
            // RSIllegalArgumentException at once for values below 1.
            x = value;
            return this;
        }

        public Builder setY(int value) {
            y = value;
            return this;
        }

        public Builder setZ(int value) {
            z = value;
            return this;
        }

        public Type create() {
            if (x < 1 || y < 0 || z < 0 || (z > 0 && y < 1)) {
                throw new IllegalArgumentException("bad type dimensions " + x + "x" + y + "x" + z);
            }
            return new Type(renderScript, element, x, y, z);
        }
    }
}
