package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Hides each cell's second child while a finger moves and shows it again on release.
 */
class SquareTouchListener implements View.OnTouchListener {
    final SquareActivity activity;

    SquareTouchListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int i = 0;
        // The raw action is compared to 1 (ACTION_UP) and 2 (ACTION_MOVE). ACTION_DOWN and other
        // actions change nothing.
        this.activity.touchAction = event.getAction();
        switch (this.activity.touchAction) {
            case 1:
                // Each image view's parent must be a RelativeLayout with at least two children.
                for (int extra_iterate_variable_for_imageviews = 0; extra_iterate_variable_for_imageviews < this.activity.imageCount; extra_iterate_variable_for_imageviews++) {
                    ((ImageView) ((RelativeLayout) this.activity.gridFragment.imageViews[extra_iterate_variable_for_imageviews].getParent()).getChildAt(1)).setVisibility(0);
                }
                break;
            case 2:
                while (true) {
                    int extra_iterate_variable_for_cells = i;
                    if (extra_iterate_variable_for_cells < this.activity.imageCount) {
                        ((ImageView) ((RelativeLayout) this.activity.gridFragment.imageViews[extra_iterate_variable_for_cells].getParent()).getChildAt(1)).setVisibility(4);
                        i = extra_iterate_variable_for_cells + 1;
                    } else {
                        break;
                    }
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, which keeps the move and up events coming to this
        // listener.
        return true;
    }
}
