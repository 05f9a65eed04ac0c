package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class FbColorConfirmListener implements ColorPickerClickListener
{
    final FbActivity activity;

    FbColorConfirmListener(FbActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Applies borderColor, which FbColorSelectListener sets, to every divider and the 5dp outer
     * stroke. selectedColor and allColors are not read.
     */
    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors)
    {
        // A grid of n images has n - 1 dividers, e.g. 4 images use dividerViews[0..2].
        for (int i = 0; i < (activity.imageCount - 1); i++)
        {
            activity.gridFragment.dividerViews[i].setBackgroundColor(activity.borderColor);
        }
        ((GradientDrawable)activity.gridFragment.mainLayout.getBackground()).setStroke(activity.dpToPixels(5), activity.borderColor);
    }
}
