/*
 * Stand-in for the colour picker's selection listener: told of each colour picked by a touch.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
