package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.View;

import com.sydetor.sparkle.photoeditor.R;

class SquareBordersClickListener implements View.OnClickListener {
    final SquareOptionsFragment fragment;

    SquareBordersClickListener(SquareOptionsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // borderVisible is read before toggleBorders, so each branch shows the state after the
        // toggle. Turning off shows border_n with the colour frame hidden; turning on shows
        // border_h with it visible.
        if (fragment.activity.borderVisible){
            fragment.bordersView.setImageResource(R.drawable.border_n_svg);
            fragment.bordersText.setTextColor(fragment.getResources().getColor(R.color.grid_normal_color));
            fragment.colorVisibilityFrame.setVisibility(View.INVISIBLE);
            fragment.activity.toggleBorders();
        }

        else if (!fragment.activity.borderVisible){
            fragment.bordersView.setImageResource(R.drawable.border_h_svg);
            fragment.bordersText.setTextColor(fragment.getResources().getColor(R.color.grid_hover_color));
            fragment.colorVisibilityFrame.setVisibility(View.VISIBLE);
            fragment.activity.toggleBorders();
        }
    }
}
