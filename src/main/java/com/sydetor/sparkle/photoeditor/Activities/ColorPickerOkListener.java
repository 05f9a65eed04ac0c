/*
 * Positive-button handler for the colour picker. It applies the chosen colour to the activity's
 * current overlay pattern and shows that colour on the pixel picker button.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.sydetor.sparkle.photoeditor.R;

class ColorPickerOkListener implements ColorPickerClickListener {
    final ColorPickerOpenListener parent;

    ColorPickerOkListener(ColorPickerOpenListener colorPickerOpenListener) {
        this.parent = colorPickerOpenListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        this.parent.activity.applyOverlayPattern(this.parent.activity.overlayResId, selectedColor);
        // The same colour tints the pixel_color_bg drawable, so the picker button always shows the
        // colour last chosen.
        Drawable buttonDrawable = this.parent.activity.tintDrawable(this.parent.activity.getBaseContext(), R.drawable.pixel_color_bg, selectedColor);
        this.parent.activity.pixelPickerView.setBackground(buttonDrawable);
    }
}
