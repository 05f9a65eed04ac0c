/*
 * Forwards clicks on the Done button to finishPicking of the activity it was built with; the
 * clicked view is ignored.
 */
package com.sydetor.sparkle.photoeditor.tedpicker;

import android.view.View;

class PickerDoneClickListener implements View.OnClickListener {
    final ImagePickerActivity activity;

    PickerDoneClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishPicking();
    }
}
