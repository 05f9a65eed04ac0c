/*
 * Works as an inverse mapping: for every output pixel it finds a source pixel in the input and
 * copies it. It writes into a fresh array, so reads never see pixels that were already displaced.
 * The setters only store parameters and nothing is cached, so a change takes effect on the next
 * call. applyTo is the same operation as filterPixel.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

/**
 * Water ripple: rings of the given wavelength spread from a centre (fractions of the width and
 * height) out to a radius in pixels, fading towards the edge. Each pixel inside the radius takes
 * the colour of a point moved along its ray from the centre by amplitude × sin(distance /
 * wavelength × 2π − phase) wavelengths; pixels outside the radius stay.
 */
public class RippleFilter {

    float centerX = 0.5f;
    float centerY = 0.5f;
    int radius = 50;
    float wavelength = 16;
    float amplitude = 10;
    float phase = 0;

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setWavelength(float wavelength) {
        this.wavelength = wavelength;
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    public void setPhase(float phase) {
        this.phase = phase;
    }

    /**
     * Returns a new width × height ARGB array with the ripple applied to pixels.
     */
    public int[] filterPixel(int[] pixels, int width, int height) {
        int[] result = new int[width * height];
        // The centre in pixels: 0.5 of a 200-wide image is x = 100.
        float cx = centerX * width;
        float cy = centerY * height;
        float radius2 = (float) radius * radius;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x - cx;
                float dy = y - cy;
                float distance2 = dx * dx + dy * dy;
                int sourceX = x;
                int sourceY = y;
                // distance2 > 0 skips the centre pixel itself, where the later division by
                // distance would fail, and wavelength > 0 keeps the sine's argument finite.
                if (distance2 < radius2 && distance2 > 0 && wavelength > 0) {
                    float distance = (float) Math.sqrt(distance2);
                    // (radius − distance) / radius fades from 1 at the centre to 0 at the radius.
                    // wavelength / distance, times dx or dy, turns the factor into a pixel offset
                    // along the ray. At distance 4 with the defaults, sin(π/2) = 1 and the fade is
                    // 0.92, so the source lies 10 × 0.92 × 16 ≈ 147 pixels further out, before
                    // clamping.
                    float shift = amplitude * (float) Math.sin(distance / wavelength * 2 * Math.PI - phase)
                            * (radius - distance) / radius * wavelength / distance;
                    // Rounded and clamped to the image, so a large shift reads an edge pixel
                    // instead of indexing outside the array.
                    sourceX = Math.min(width - 1, Math.max(0, Math.round(x + dx * shift)));
                    sourceY = Math.min(height - 1, Math.max(0, Math.round(y + dy * shift)));
                }
                result[y * width + x] = pixels[sourceY * width + sourceX];
            }
        }
        return result;
    }

    public int[] applyTo(int[] pixels, int width, int height) {
        return filterPixel(pixels, width, height);
    }
}
