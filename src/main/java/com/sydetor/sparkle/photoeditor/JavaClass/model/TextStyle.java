/*
 * Text starts as an empty string. The font starts null and must be set before a TextEntity draws
 * this style.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.model;

/**
 * The words of one text entity and the font they are drawn in.
 */
public class TextStyle {

    private String text = "";
    private TextFont font;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextFont getFont() {
        return font;
    }

    public void setFont(TextFont font) {
        this.font = font;
    }
}
