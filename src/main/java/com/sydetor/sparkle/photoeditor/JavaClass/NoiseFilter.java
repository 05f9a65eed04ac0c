/*
 * Walks an ARGB array once. Each pixel that passes a random density test gets independent Gaussian
 * offsets, scaled by amount, on red, green and blue, each clamped through ColorMath.clamp; alpha
 * is kept. The Random is shared and created without a seed, so repeated calls give different
 * noise.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import java.util.Random;

/**
 * Noise: density percent of the pixels, picked at random, get random offsets of about ±amount
 * added to each of their colour channels.
 */
public class NoiseFilter {

    int amount = 25;
    float density = 100;
    final Random random = new Random();

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    /**
     * Adds the noise to a width × height ARGB array in place and returns it.
     */
    public int[] applyTo(int[] pixels, int width, int height) {
        for (int i = 0; i < width * height; i++) {
            // nextFloat() * 100 lies in [0, 100), so density 100 noises every pixel, 0 noises
            // none, and 30 noises about 30 percent.
            if (random.nextFloat() * 100 >= density) {
                continue;
            }
            int rgb = pixels[i];
            // nextGaussian has standard deviation 1, so amount is the standard deviation of each
            // channel's offset.
            int red = ColorMath.clamp(((rgb >> 16) & 0xff) + (int) (random.nextGaussian() * amount));
            int green = ColorMath.clamp(((rgb >> 8) & 0xff) + (int) (random.nextGaussian() * amount));
            int blue = ColorMath.clamp((rgb & 0xff) + (int) (random.nextGaussian() * amount));
            pixels[i] = (rgb & 0xff000000) | (red << 16) | (green << 8) | blue;
        }
        return pixels;
    }
}
