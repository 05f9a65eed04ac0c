/*
 * Only dismisses discardPopup; no editor state, pending effect or save step is touched, so the
 * user goes back to editing as before.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Exit dialog, cancel: closes the dialog and stays in the editor.
 */
class DiscardCancelClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    DiscardCancelClickListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.discardPopup.dismiss();
    }
}
