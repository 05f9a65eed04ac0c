/*
 * Stand-in for the RenderScript object base: an object of a context that can be released.
 */
package android.support.v8.renderscript;

public class BaseObj {

    final RenderScript renderScript;
    boolean destroyed;

    BaseObj(RenderScript renderScript) {
        this.renderScript = renderScript;
    }

    /**
     * A second call passes here, where the library throws on destroying an object twice.
     */
    public void destroy() {
        destroyed = true;
    }
}
