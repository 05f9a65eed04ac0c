/*
 * Reads a whole bitmap into a new packed int array in which pixel (x, y) sits at index y × width +
 * x; copy is the same call under another name.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.graphics.Bitmap;

/**
 * Copies a bitmap's pixels into a new ARGB int array, row by row, for the Java pixel filters.
 */
public class BitmapCopier {

    public static int[] toPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    public static int[] copy(Bitmap bitmap) {
        return toPixels(bitmap);
    }
}
