/*
 * Stand-in for the RenderScript support runtime (renderscript-v8 is not served): a context that
 * the stand-in allocations and scripts are made in. All the work runs in Java on the calling
 * thread.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    final Context context;
    boolean destroyed;

    RenderScript(Context context) {
        this.context = context;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(context);
    }

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    /**
     * Only sets a flag, so the context's objects keep working, where the library's later calls on
     * a destroyed context throw.
     */
    public void destroy() {
        destroyed = true;
    }
}
