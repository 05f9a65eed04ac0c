/*
 * On each click it passes the activity's current tintColor and opacityValue to cycleTintMode,
 * reading both at click time.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class PresetApplyClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    PresetApplyClickListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cycleTintMode(activity.tintColor, activity.opacityValue);
    }
}
