/*
 * Stand-in for the colour picker dialog's button listener: given the picked colour and the
 * colours the dialog holds.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
