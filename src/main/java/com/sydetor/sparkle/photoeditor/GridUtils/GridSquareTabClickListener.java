/*
 * Bound to GridActivity's square tab. Each click puts a new layout list into
 * gridLayoutFragmentContainer and updates the activity's four tab icons and labels.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.sparkle.photoeditor.R;

class GridSquareTabClickListener implements View.OnClickListener
{
    final GridActivity activity;

    GridSquareTabClickListener(GridActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Shows a new SquareLayoutsFragment and puts only the square tab in hover state. Every tab
     * listener must reset all four tabs to keep exactly one highlighted.
     */
    @Override
    public void onClick(View v)
    {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A new fragment is created on every click, including repeat taps on the square tab, and
        // is kept in the activity's squareFragment field.
        activity.squareFragment = new SquareLayoutsFragment();
        transaction.replace(R.id.gridLayoutFragmentContainer, activity.squareFragment);
        // commit queues the replace for the main thread rather than running it here, and throws
        // IllegalStateException after the activity has saved its state.
        transaction.commit();
        activity.squareImage.setImageResource(R.drawable.square_hover_svg);
        activity.squareText.setTextColor(activity.getResources().getColor(R.color.grid_hover_color));
        activity.landscapeImage.setImageResource(R.drawable.landscape_normal_svg);
        activity.landscapeText.setTextColor(activity.getResources().getColor(R.color.grid_normal_color));
        activity.portraitImage.setImageResource(R.drawable.potrait_normal_svg);
        activity.portraitText.setTextColor(activity.getResources().getColor(R.color.grid_normal_color));
        activity.fbImage.setImageResource(R.drawable.facebook_normal_svg);
        activity.fbText.setTextColor(activity.getResources().getColor(R.color.grid_normal_color));
    }
}
