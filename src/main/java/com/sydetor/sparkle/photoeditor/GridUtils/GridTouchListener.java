/*
 * Touch handler for the grid. It hides an overlay image in every cell while a finger moves and
 * shows them again on release. The raw action is stored in the activity's touchAction. For each of
 * the imageCount cells, the overlay is the child at index 1 of the image view's RelativeLayout
 * parent.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class GridTouchListener implements View.OnTouchListener{
    final PotraitActivity activity;
    GridTouchListener(PotraitActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // The action is not masked, so pointer actions match no case.
        activity.touchAction = ev.getAction();
        // ACTION_DOWN changes nothing. The move case comes last, so it needs no break.
        switch (activity.touchAction) {
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < activity.imageCount; i++) {
                    ((ImageView) ((RelativeLayout) activity.gridFragment.imageViews[i].getParent()).getChildAt(1)).setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < activity.imageCount; i++) {
                    ((ImageView) ((RelativeLayout) activity.gridFragment.imageViews[i].getParent()).getChildAt(1)).setVisibility(View.INVISIBLE);
                }
        }

        // Returning true consumes every event, so MOVE and UP events keep arriving after DOWN.
        return true;
    }
}
