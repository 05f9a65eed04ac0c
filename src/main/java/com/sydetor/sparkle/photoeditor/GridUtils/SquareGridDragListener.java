/*
 * Swaps the pictures of two grid cells when one is dragged onto another. The long-click listener
 * records the dragged view and its drawable on the shared SquareGridFragment. This listener, set
 * on every cell's LinearLayout, finishes the exchange on drop and then clears those drag fields.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

class SquareGridDragListener implements View.OnDragListener {

    final SquareGridFragment fragment;
    Drawable borderDrawable;

    SquareGridDragListener(SquareGridFragment _fragment) {
        fragment = _fragment;
        borderDrawable = fragment.context.getResources().getDrawable(
                R.drawable.grid_border_item);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction())
        {
            case DragEvent.ACTION_DRAG_STARTED:
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;

            // Swap the drawables of the dragged image and the image it was dropped on
            case DragEvent.ACTION_DROP:
                // Assumes each cell is a LinearLayout whose first child is a RelativeLayout that
                // holds the TouchImageView as its first child; any other structure makes these
                // casts throw.
                LinearLayout thisLayout = (LinearLayout)v;
                RelativeLayout relativeLayout = (RelativeLayout)thisLayout.getChildAt(0);
                fragment.dropTargetImageView = (TouchImageView)relativeLayout.getChildAt(0);
                fragment.swappedDrawable = fragment.dropTargetImageView.getDrawable();
                // Dragging A onto B leaves B showing A's image and A showing B's. A cell dropped
                // on itself gets its own drawable back.
                fragment.dropTargetImageView.setImageDrawable(fragment.draggedDrawable);
                fragment.draggedImageView.setImageDrawable(fragment.swappedDrawable);
                fragment.draggedImageView.setVisibility(View.VISIBLE);
                fragment.swappedDrawable = null;
                fragment.draggedDrawable = null;
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                break;

            default:
                break;
        }
        // Returning true for ACTION_DRAG_STARTED keeps this view receiving the later events of the
        // drag, the drop included.
        return true;
    }
}
