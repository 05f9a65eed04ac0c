/*
 * Item-click listener for the vertical category list. It passes the tapped row's position straight
 * to the same openCategory routine used by the horizontal list, so the two lists' row order must
 * match.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Taps on the vertical filter category list (the upright device): opens the tapped category's
 * page, as the horizontal list does.
 */
class VerticalCategoryClickListener implements AdapterView.OnItemClickListener {
    final SydetorFeaturesActivity activity;

    VerticalCategoryClickListener(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryItemClickListener.openCategory(activity, position);
    }
}
