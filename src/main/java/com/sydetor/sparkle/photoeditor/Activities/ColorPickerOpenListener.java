/*
 * Click handler that opens the colour picker dialog. It passes itself to the OK and Cancel
 * listeners so they can reach the editing activity.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

import com.flask.colorpicker.ColorPickerView.WHEEL_TYPE;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.sydetor.sparkle.photoeditor.R;

class ColorPickerOpenListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    ColorPickerOpenListener(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog starts at white, hides the alpha slider, and shows a flower wheel at density
        // 12.
        ColorPickerDialogBuilder.with(this.activity).setTitle("Select Color").showAlphaSlider(false).initialColor(this.activity.getResources().getColor(R.color.white)).wheelType(WHEEL_TYPE.FLOWER).density(12).setPositiveButton("ok", new ColorPickerOkListener(this)).setNegativeButton("Cancel", new ColorPickerCancelListener(this)).build().show();
    }
}
