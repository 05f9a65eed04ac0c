/*
 * Colour-picker confirm handler that recolours the selected text entity and redraws the motion
 * view.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.sydetor.sparkle.photoeditor.JavaClass.entity.TextEntity;

/**
 * Applies the picked colour to the selected text's font.
 */
class ColorPickClickListener implements ColorPickerClickListener {

    private final SydetorFeaturesActivity activity;

    ColorPickClickListener(SydetorFeaturesActivity a){
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, Integer[] allColors) {
        TextEntity st = this.activity.getSelectedText();
        // With no text selected, the pick is ignored.
        if (st != null) {
            st.getTextStyle().getFont().setColor(which);
            // updateEntity is called after the font change, then motionView is invalidated so the
            // new colour is drawn.
            st.updateEntity();
            this.activity.motionView.invalidate();
        }
    }
}
