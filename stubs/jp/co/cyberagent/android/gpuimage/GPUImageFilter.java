/*
 * Stand-in for the GPUImage filter base: it keeps its shader sources and runs nothing, since the
 * stand-in renderer hands images back unchanged.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    final String vertexShader;
    final String fragmentShader;
    boolean destroyed;

    public GPUImageFilter() {
        // Leaves both shader sources null, whereas the library's no-argument constructor uses its
        // pass-through shaders.
        this(null, null);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /* Marks the filter as released; the stand-in holds no GL program to free. */
    public void destroy() {
        destroyed = true;
    }
}
