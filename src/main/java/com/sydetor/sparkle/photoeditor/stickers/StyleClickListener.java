package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

/**
 * Taps on FeatureFragmentP's list: shows Apply and compare, marks the row and runs showStylePopup on the working
 * image.
 */
class StyleClickListener implements ItemClickListener {
    final FeatureFragmentP fragment;

    StyleClickListener(FeatureFragmentP fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) {
            return;
        }
        if (fragment.activity.seekOnePopup != null && fragment.activity.seekOnePopup.isShowing()) {
            fragment.activity.seekOnePopup.dismiss();
        }
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareIcon.setVisibility(View.VISIBLE);
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        fragment.adapter.updateHoverState(position, view);
        fragment.activity.showStylePopup(view, fragment.names[position]);
        fragment.adapter.setSelectedIndex(position);
    }
}
