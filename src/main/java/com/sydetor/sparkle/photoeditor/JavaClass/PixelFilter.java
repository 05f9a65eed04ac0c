/*
 * Template for per-pixel filters: subclasses supply the single-pixel overload, and the array
 * overload visits every pixel row by row, passing coordinates so that position-dependent filters
 * can use them.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

/**
 * Base of the filters that map each pixel on its own. A disabled filter leaves the pixels as they
 * are.
 */
public abstract class PixelFilter {

    public boolean enabled = true;

    /**
     * Returns the new ARGB value of the pixel at (x, y), whose value is rgb.
     */
    public abstract int filterPixel(int x, int y, int rgb);

    /**
     * Filters every pixel of a width × height ARGB array in place and returns it.
     */
    public int[] filterPixel(int[] pixels, int width, int height) {
        if (!enabled) {
            return pixels;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: in a 4-wide image, x = 2, y = 1 is index 6.
                int index = y * width + x;
                pixels[index] = filterPixel(x, y, pixels[index]);
            }
        }
        return pixels;
    }
}
