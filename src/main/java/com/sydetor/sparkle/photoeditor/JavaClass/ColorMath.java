/*
 * Holds clamp, which keeps filter results in the byte range: −5 gives 0, 300 gives 255, and 128
 * stays 128.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

/**
 * Colour arithmetic shared by the pixel filters.
 */
public class ColorMath {

    /**
     * Clamps a channel value into 0..255.
     */
    public static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
