/*
 * Turns a tap on a filters page row into a preview. It closes a lingering slider popup, switches
 * the editor's buttons to the preview state, moves the hover mark, runs the page's row action and
 * then records the selection. showApplyButtons is shared with BlendFragment and LutClickListener.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

/**
 * Taps on a filters page (FilterPageFragment): closes an open slider, shows Apply and compare,
 * marks the row and has the page run it.
 */
class FilterPageClickListener implements ItemClickListener {
    final FilterPageFragment fragment;

    FilterPageClickListener(FilterPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative or too-large positions are ignored before names is indexed.
        if (position < 0 || position >= fragment.names.length) {
            return;
        }
        // seekOnePopup may be null or already closed; only a popup that is showing is dismissed.
        if (fragment.activity.seekOnePopup != null && fragment.activity.seekOnePopup.isShowing()) {
            fragment.activity.seekOnePopup.dismiss();
        }
        showApplyButtons(fragment.activity);
        fragment.adapter.updateHoverState(position, view);
        // The selection is recorded only after runItem returns, so a runItem that throws leaves
        // the previous index in the adapter.
        fragment.runItem(view, position);
        fragment.adapter.setSelectedIndex(position);
    }

    /** A new preview shows Apply and compare; reset and save wait until it is applied. */
    static void showApplyButtons(SydetorFeaturesActivity activity) {
        activity.applyRipple.setVisibility(View.VISIBLE);
        activity.compareIcon.setVisibility(View.VISIBLE);
        activity.resetRipple.setVisibility(View.INVISIBLE);
        activity.saveRipple.setVisibility(View.INVISIBLE);
    }
}
