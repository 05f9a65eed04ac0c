/*
 * Reuses the save button's path by building a SaveClickListener and calling its onComplete with
 * saveRipple, as a ripple finishing on that button would.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

/**
 * Exit dialog, save: closes the dialog and saves as the save button does.
 */
class DiscardSaveClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    DiscardSaveClickListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.discardPopup.dismiss();
        new SaveClickListener(activity).onComplete(activity.saveRipple);
    }
}
