/*
 * Restyles the grid borders control when its ripple completes, then asks the activity to toggle
 * grid borders. Every view comes from the owning FbOptionsFragment's fields, so the listener
 * relies on that fragment's view being created and not yet destroyed.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

class FbBordersRippleListener implements RippleView.OnRippleCompleteListener {

    final FbOptionsFragment fragment;
    FbBordersRippleListener(FbOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView view) {
        // The flag is read before toggleGridBorders runs. When it is true, the icon becomes the
        // plain border_n, the label takes the normal colour, and the colour frame is made
        // INVISIBLE, which keeps its layout space.
        if (fragment.activity.gridBordersVisible){
            fragment.bordersView.setImageResource(R.drawable.border_n_svg);
            fragment.bordersText.setTextColor(fragment.getResources().getColor(R.color.grid_normal_color));
            fragment.colorVisibilityFrame.setVisibility(View.INVISIBLE);
            fragment.activity.toggleGridBorders();
        }

        else if (!fragment.activity.gridBordersVisible){
            fragment.bordersView.setImageResource(R.drawable.border_h_svg);
            fragment.bordersText.setTextColor(fragment.getResources().getColor(R.color.grid_hover_color));
            fragment.colorVisibilityFrame.setVisibility(View.VISIBLE);
            fragment.activity.toggleGridBorders();

        }
    }
}
