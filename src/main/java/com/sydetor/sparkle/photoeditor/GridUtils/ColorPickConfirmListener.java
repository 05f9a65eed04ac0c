/*
 * Applies the border color to the landscape grid when the color-picker dialog is confirmed, so
 * merely picking a color changes nothing on screen.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Paints the dividers and a 5dp border with activity.borderColor, which ColorSelectedListener sets.
 * The selectedColor argument is not read.
 */
class ColorPickConfirmListener implements ColorPickerClickListener {
    final LandscapeActivity activity;

    ColorPickConfirmListener(LandscapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // There is one divider between each pair of neighbouring cells, so there are imageCount -
        // 1 of them. For example, 3 images give dividers 0 and 1.
        for (int k = 0;k < activity.imageCount -1;k ++){
            activity.gridFragment.dividerViews[k].setBackgroundColor(activity.borderColor);
        }
        // The cast requires the main layout's background to be a GradientDrawable. setStroke
        // changes that drawable directly, so the background is not replaced.
        GradientDrawable gradientDrawable = (GradientDrawable) activity.gridFragment.mainLayout.getBackground();
        gradientDrawable.setStroke(activity.dpToPx(5), activity.borderColor);
    }
}
