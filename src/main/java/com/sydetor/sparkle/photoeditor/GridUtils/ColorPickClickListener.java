package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Applies the color last stored in borderColor to every divider and to the border's 5 dp stroke.
 */
class ColorPickClickListener implements ColorPickerClickListener {
    final SquareActivity activity;

    ColorPickClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Only imageCount - 1 dividers are coloured, matching the dividers read at startup.
        for (int i = 0; i < this.activity.imageCount - 1; i++) {
            this.activity.gridFragment.dividerViews[i].setBackgroundColor(this.activity.borderColor);
        }
        ((GradientDrawable) this.activity.gridFragment.mainLayout.getBackground()).setStroke(this.activity.dpToPx(5), this.activity.borderColor);
    }
}
