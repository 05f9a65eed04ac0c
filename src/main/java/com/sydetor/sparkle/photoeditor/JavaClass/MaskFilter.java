/*
 * Builds one constant ARGB bit mask from the level in the constructor, then ANDs every pixel with
 * it, so one instance can mask any number of arrays.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

/**
 * Channel mask: level 1 keeps only red, 2 only green, 3 only blue; the other colour channels are
 * set to 0 and alpha stays. Any other level keeps every channel.
 */
public class MaskFilter {

    final int mask;

    public MaskFilter(int level) {
        if (level == 1) {
            mask = 0xffff0000;
        } else if (level == 2) {
            mask = 0xff00ff00;
        } else if (level == 3) {
            mask = 0xff0000ff;
        } else {
            mask = 0xffffffff;
        }
    }

    /**
     * Masks a width × height ARGB array in place and returns it.
     */
    public int[] apply(int[] pixels, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            // The mask always has its alpha byte set, so alpha survives. With level 1, for
            // example, 0x80123456 becomes 0x80120000.
            pixels[i] &= mask;
        }
        return pixels;
    }
}
