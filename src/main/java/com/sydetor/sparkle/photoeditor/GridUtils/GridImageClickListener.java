/*
 * Handles a tap on a grid cell image. It marks the cell's RelativeLayout as selected with a border
 * drawable and 5dp padding, puts back the previously selected cell, and opens an
 * ImageSelectedPanelFragment for the tapped view id.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.annotation.TargetApi;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

class GridImageClickListener implements View.OnClickListener
{
    final GridFragment fragment;

    GridImageClickListener(GridFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * setBackground(Drawable) needs API 16, which this annotation declares to the lint check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v)
    {
        Drawable drawable = fragment.context.getResources().getDrawable(R.drawable.shape_selected);
        fragment.selectedImage = (TouchImageView) v;
        fragment.selectedViewId = fragment.selectedImage.getId();
        fragment.currentParent = (RelativeLayout)(fragment.selectedImage.getParent());

        // On the first selection the cell's own padding is saved in the fragment, so it can be
        // restored when another cell is chosen.
        if (fragment.previousParent == null)
        {
            fragment.previousParent = fragment.currentParent;
            fragment.paddingBottom = fragment.currentParent.getPaddingBottom();
            fragment.paddingLeft = fragment.currentParent.getPaddingLeft();
            fragment.paddingRight = fragment.currentParent.getPaddingRight();
            fragment.paddingTop = fragment.currentParent.getPaddingTop();
            fragment.currentParent.setPadding(fragment.dpToPx(5), fragment.dpToPx(5), fragment.dpToPx(5), fragment.dpToPx(5));
            fragment.currentParent.setBackground(drawable);
        }
        else if ((fragment.previousParent != null) && (fragment.previousParent != fragment.currentParent))
        {
            // When the selection moves to another cell, the old cell loses its border and gets
            // back its saved padding before the new cell's values overwrite the saved ones; doing
            // these steps in the other order would restore the wrong padding. Example: an old cell
            // saved at 2dp, now at 5dp, goes back to 2dp.
            fragment.previousParent.setBackground(null);
            fragment.previousParent.setPadding(fragment.paddingLeft,fragment.paddingTop,fragment.paddingRight,fragment.paddingBottom);
            fragment.previousParent = fragment.currentParent;
            fragment.paddingBottom = fragment.currentParent.getPaddingBottom();
            fragment.paddingLeft = fragment.currentParent.getPaddingLeft();
            fragment.paddingRight = fragment.currentParent.getPaddingRight();
            fragment.paddingTop = fragment.currentParent.getPaddingTop();
            fragment.currentParent.setBackground(drawable);
            fragment.currentParent.setPadding(fragment.dpToPx(5),fragment.dpToPx(5),fragment.dpToPx(5),fragment.dpToPx(5));
        }
        else if (fragment.previousParent == fragment.currentParent) {}

        // This runs for every tap, including a tap on the cell already highlighted; the panel
        // receives the tapped view id and the fragment's hostCode.
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_VIEW_ID", fragment.selectedViewId);
        bundle.putInt("activity_name", fragment.hostCode);
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        fragment.selectedFragment = new ImageSelectedPanelFragment();
        fragment.selectedFragment.setArguments(bundle);
        // The host layout must contain the fragment's panel container. Each tap replaces the
        // panel with a new one.
        transaction.replace(fragment.panelContainerId, fragment.selectedFragment);
        transaction.commit();
    }
}
