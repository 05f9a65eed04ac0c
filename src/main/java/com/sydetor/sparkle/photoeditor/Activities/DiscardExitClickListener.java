/*
 * The popup is dismissed before finish so it is not left attached to a finishing activity; no save
 * call is made, so unsaved edits are dropped.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Exit dialog, discard: closes the dialog and leaves the editor without saving.
 */
class DiscardExitClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    DiscardExitClickListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.discardPopup.dismiss();
        activity.finish();
    }
}
