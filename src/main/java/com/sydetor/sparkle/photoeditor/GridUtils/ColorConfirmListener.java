/*
 * Applies the activity's stored borderColor when the color dialog is confirmed. Each divider view
 * gets it as a background, and the main layout's GradientDrawable gets a 5 dp stroke in the same
 * color.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class ColorConfirmListener implements ColorPickerClickListener{
    final PotraitActivity activity;
    ColorConfirmListener(PotraitActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // There is one divider between each pair of images, so the count is imageCount - 1; for
        // example, 3 images give 2 dividers. The color comes from activity.borderColor, which
        // ColorSelectListener sets, not from selectedColor.
        for (int j = 0; j < activity.imageCount - 1; j++) {
            activity.gridFragment.dividerViews[j].setBackgroundColor(activity.borderColor);
        }
        ((GradientDrawable) activity.gridFragment.mainLayout.getBackground()).setStroke(activity.dpToPx(5), activity.borderColor);
    }
}
