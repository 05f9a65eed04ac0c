/*
 * Holds mutable font settings read by TextEntity when it draws. Size is a share of the view width.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.model;

/**
 * The font of a text entity: colour, typeface name, and size as a share of the view's width.
 */
public class TextFont {

    private int color;
    private float size;
    private String typeface;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public void increaseSize(float step) {
        size += step;
    }

    /* A size never drops to nothing. */
    public void decreaseSize(float step) {
        // A step is taken only if the result stays above the step itself. With step 0.1, a size of
        // 0.25 drops to 0.15, but 0.15 stays put because 0.05 is not above 0.1.
        if (size - step > step) {
            size -= step;
        }
    }
}
