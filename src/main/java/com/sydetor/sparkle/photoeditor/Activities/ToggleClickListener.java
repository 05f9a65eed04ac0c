/*
 * Switches the split effect between modes 1 and 2 on each click, reapplying currentEffect with the
 * new mode and the same splitAmount; any other splitMode value leaves everything unchanged.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final SydetorFeaturesActivity activity;

    ToggleClickListener(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.splitMode == 1) {
            this.activity.applySplitEffect(this.activity.currentEffect, 2, this.activity.splitAmount);
            this.activity.splitMode = 2;
        } else if (this.activity.splitMode == 2) {
            this.activity.applySplitEffect(this.activity.currentEffect, 1, this.activity.splitAmount);
            this.activity.splitMode = 1;
        }
    }
}
