/*
 * Holds three levels, set through setRed, setGreen and setBlue or their setValueA/B/C aliases, and
 * applies them to a packed ARGB array; process is the same call as applyTo.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

/**
 * Channel mixer. Each level (0..255) is how much of its channel is replaced by the mean of the
 * other two: red' = ((255 − red level) × red + red level × (green + blue) / 2) / 255, and the same
 * for green and blue. Levels of 0 keep the image.
 */
public class ChannelMixFilter {

    int red;
    int green;
    int blue;

    public void setRed(int red) {
        this.red = red;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public void setValueA(int value) {
        setRed(value);
    }

    public void setValueB(int value) {
        setGreen(value);
    }

    public void setValueC(int value) {
        setBlue(value);
    }

    /**
     * Mixes the channels of a width × height ARGB array in place and returns it.
     */
    public int[] applyTo(int[] pixels, int width, int height) {
        // pixels needs at least width × height entries.
        for (int i = 0; i < width * height; i++) {
            int rgb = pixels[i];
            int r = (rgb >> 16) & 0xff;
            int g = (rgb >> 8) & 0xff;
            int b = rgb & 0xff;
            // red × (g + b) is multiplied before the halving, and all division truncates. Example:
            // level 128 and r, g, b = 200, 100, 50 give (127 × 200 + 19200 / 2) / 255 = 35000 /
            // 255 = 137.
            int mixedRed = ((255 - red) * r + red * (g + b) / 2) / 255;
            int mixedGreen = ((255 - green) * g + green * (r + b) / 2) / 255;
            int mixedBlue = ((255 - blue) * b + blue * (r + g) / 2) / 255;
            // Alpha is copied unchanged; clamp only matters for levels outside 0..255, which can
            // push a result below 0 or above 255.
            pixels[i] = (rgb & 0xff000000) | (ColorMath.clamp(mixedRed) << 16)
                    | (ColorMath.clamp(mixedGreen) << 8) | ColorMath.clamp(mixedBlue);
        }
        return pixels;
    }

    public int[] process(int[] pixels, int width, int height) {
        return applyTo(pixels, width, height);
    }
}
