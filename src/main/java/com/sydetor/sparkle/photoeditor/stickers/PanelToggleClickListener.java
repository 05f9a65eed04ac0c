/*
 * Toggles the activity's category list when the glow panel's strip is tapped, using the shared
 * categoryListVisible flag as the current state and the panel's icon as its indicator.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;

class PanelToggleClickListener implements View.OnClickListener {
    final GlowListFragment owner;

    PanelToggleClickListener(GlowListFragment glowListFragment) {
        this.owner = glowListFragment;
    }

    @Override
    public void onClick(View view) {
        // Open state: hide both lists, clear the flag and show the close icon, then stop.
        if (SydetorFeaturesActivity.categoryListVisible) {
            this.owner.activity.categoryList.setVisibility(View.GONE);
            this.owner.activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.categoryListVisible = false;
            this.owner.openPanelView.setImageResource(R.mipmap.ic_close_icon);
            return;
        }
        // Closed state: dismiss any slider popup, then show the vertical list at rotation 0 or 180
        // and the horizontal one at 90 or 270.
        if (this.owner.activity.seekOnePopup != null && this.owner.activity.seekOnePopup.isShowing()) {
            this.owner.activity.seekOnePopup.dismiss();
        }
        if (SydetorFeaturesActivity.deviceRotation == 0 || SydetorFeaturesActivity.deviceRotation == 180) {
            this.owner.activity.categoryList.setVisibility(View.VISIBLE);
            this.owner.activity.horizontalCategoryList.setVisibility(View.GONE);
        } else if (SydetorFeaturesActivity.deviceRotation == 90 || SydetorFeaturesActivity.deviceRotation == 270) {
            this.owner.activity.categoryList.setVisibility(View.GONE);
            this.owner.activity.horizontalCategoryList.setVisibility(View.VISIBLE);
        }
        // The flag turns true even when the rotation matched neither branch.
        SydetorFeaturesActivity.categoryListVisible = true;
        this.owner.openPanelView.setImageResource(R.mipmap.ic_open_icon);
    }
}
