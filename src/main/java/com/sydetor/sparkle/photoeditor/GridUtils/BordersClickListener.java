/*
 * Toggles the border option in the options fragment. On each click it reads the activity's
 * borderVisible flag and swaps the icon and label color to the matching normal or highlighted
 * state. It then hides or shows the color frame and calls the activity's toggleBorders.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

import com.sydetor.sparkle.photoeditor.R;

class BordersClickListener implements View.OnClickListener{
    final LandscapeOptionsFragment fragment;
    BordersClickListener(LandscapeOptionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is read before toggleBorders flips it, so this branch turns borders off and
        // hides the color frame with them.
        if(fragment.activity.borderVisible) {
            fragment.bordersView.setImageResource(R.drawable.border_n_svg);
            fragment.bordersText.setTextColor(fragment.getResources().getColor(R.color.grid_normal_color));
            fragment.colorVisibilityFrame.setVisibility(View.INVISIBLE);
            fragment.activity.toggleBorders();
        }
        else if(!fragment.activity.borderVisible){
            // This branch turns borders on, switching to the highlighted icon and label and
            // revealing the frame that holds the color control.
            fragment.bordersView.setImageResource(R.drawable.border_h_svg);
            fragment.bordersText.setTextColor(fragment.getResources().getColor(R.color.grid_hover_color));
            fragment.colorVisibilityFrame.setVisibility(View.VISIBLE);
            fragment.activity.toggleBorders();
        }
    }
}
