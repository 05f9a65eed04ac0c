/*
 * Receives drag events on each grid cell's LinearLayout. On a drop it swaps the images of the cell
 * that started the drag and the cell dropped on, using the drag state that
 * GridImageLongClickListener stores on the GridFragment.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

class GridDragListener implements View.OnDragListener
{
    final GridFragment fragment;
    Drawable borderDrawable;

    GridDragListener(GridFragment fragment)
    {
        this.fragment = fragment;
        this.borderDrawable = fragment.context.getResources().getDrawable(R.drawable.grid_border_item);
    }

    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        switch (event.getAction())
        {
            case DragEvent.ACTION_DROP:
            {
                // Swap the images of the dragged view and the view it was dropped on
                LinearLayout targetLayout = (LinearLayout)v;
                // Each cell must nest a LinearLayout, then a RelativeLayout, then a
                // TouchImageView, each at child index 0; any other structure fails these casts.
                RelativeLayout cellLayout = (RelativeLayout)targetLayout.getChildAt(0);
                fragment.dropTarget = (TouchImageView) cellLayout.getChildAt(0);

                fragment.targetDrawable = fragment.dropTarget.getDrawable();

                // Dropping a cell on itself sets the same drawable twice, so the image stays
                // unchanged.
                fragment.dropTarget.setImageDrawable(fragment.draggedDrawable);
                fragment.dragSource.setImageDrawable(fragment.targetDrawable);
                fragment.dragSource.setVisibility(View.VISIBLE);

                fragment.targetDrawable = null;
                fragment.draggedDrawable = null;
                break;
            }

            default:
                break;
        }
        // Returning true for every event, ACTION_DRAG_STARTED included, keeps this view receiving
        // the drag, so that ACTION_DROP reaches it.
        return true;
    }
}
