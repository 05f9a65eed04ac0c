/*
 * Negative-button handler for the colour picker dialog; its empty onClick leaves the current
 * colour, overlay and picker background as they were.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.DialogInterface;

class ColorPickerCancelListener implements DialogInterface.OnClickListener {
    final ColorPickerOpenListener parent;

    ColorPickerCancelListener(ColorPickerOpenListener colorPickerOpenListener) {
        this.parent = colorPickerOpenListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
