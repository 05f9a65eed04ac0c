/*
 * Hides and restores the second child of every grid cell around a touch on the grid. While a
 * finger moves, child 1 of each cell's RelativeLayout is hidden, and on release it is shown again.
 * Every action is also stored in the activity's touchAction field.
 */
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
        // The raw action is compared to ACTION_UP and ACTION_MOVE. ACTION_DOWN and other
        // actions change nothing.
        this.activity.touchAction = event.getAction();
        switch (this.activity.touchAction) {
            case MotionEvent.ACTION_UP:
                // Each image view's parent must be a RelativeLayout with at least two children.
                for (int i = 0; i < this.activity.imageCount; i++) {
                    ((ImageView) ((RelativeLayout) this.activity.gridFragment.imageViews[i].getParent()).getChildAt(1)).setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Runs for every move event, and setVisibility with an unchanged value does no
                // further work, so repeated moves cost only the loop; child 1 must be an ImageView
                // or the cast throws.
                for (int i = 0; i < this.activity.imageCount; i++) {
                    ((ImageView) ((RelativeLayout) this.activity.gridFragment.imageViews[i].getParent()).getChildAt(1)).setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, which keeps the move and up events coming to this
        // listener.
        return true;
    }
}
