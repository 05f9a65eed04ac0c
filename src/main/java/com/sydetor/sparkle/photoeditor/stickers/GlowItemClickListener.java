/*
 * Handles a tap on one of the five glow thumbnails shown by GlowListFragment, reading the
 * activity, adapter and icon view that the fragment's onCreateView stores. Each tap closes any
 * open slider popup, collapses the category lists, marks the tapped item and opens the activity's
 * glow popup with the matching effect id.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

class GlowItemClickListener implements ItemClickListener {
    final GlowListFragment owner;

    GlowItemClickListener(GlowListFragment glowListFragment) {
        this.owner = glowListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (this.owner.activity.seekOnePopup != null && this.owner.activity.seekOnePopup.isShowing()) {
            this.owner.activity.seekOnePopup.dismiss();
        }
        this.owner.activity.applyRipple.setVisibility(View.VISIBLE);
        this.owner.activity.resetRipple.setVisibility(View.INVISIBLE);
        this.owner.activity.saveRipple.setVisibility(View.INVISIBLE);
        this.owner.activity.compareIcon.setVisibility(View.VISIBLE);
        // Both category lists are hidden and the shared flag is cleared, so the next
        // PanelToggleClickListener tap takes its opening branch; the close icon set below matches
        // that state.
        this.owner.activity.categoryList.setVisibility(View.GONE);
        this.owner.activity.horizontalCategoryList.setVisibility(View.GONE);
        SydetorFeaturesActivity.categoryListVisible = false;
        this.owner.openPanelView.setImageResource(R.mipmap.ic_close_icon);
        System.gc();
        this.owner.adapter.updateHoverState(position, view);
        // Positions follow the order of glowDrawables: position 2 (glow_blossom) passes
        // blossomEffectId, 3. A position above 4 opens no popup but still updates hover and
        // selection.
        switch (position) {
            case 0:
                this.owner.activity.showGlowPopup(view, this.owner.glamourEffectId);
                break;
            case 1:
                this.owner.activity.showGlowPopup(view, this.owner.charmEffectId);
                break;
            case 2:
                this.owner.activity.showGlowPopup(view, this.owner.blossomEffectId);
                break;
            case 3:
                this.owner.activity.showGlowPopup(view, this.owner.blushEffectId);
                break;
            case 4:
                this.owner.activity.showGlowPopup(view, this.owner.gleamEffectId);
                break;
        }
        this.owner.adapter.setSelectedIndex(position);
    }
}
