/*
 * Starts a drag when a grid cell image is long-pressed, storing the pressed view and its drawable
 * on the GridFragment for GridDragListener to swap on drop.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.ClipData;
import android.view.View;

class GridImageLongClickListener implements View.OnLongClickListener
{
    final GridFragment fragment;

    GridImageLongClickListener(GridFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v)
    {
        fragment.dragSource = (TouchImageView) v;
        fragment.draggedDrawable = fragment.dragSource.getDrawable();

        // The drop handler does not read the clip data; it uses the fragment fields set above.
        ClipData data = ClipData.newPlainText("","");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        fragment.dragSource.startDrag(data,shadowBuilder,v,0);
        return false;
    }
}
