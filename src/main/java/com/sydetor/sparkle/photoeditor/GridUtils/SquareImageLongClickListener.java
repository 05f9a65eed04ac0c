/*
 * Starts dragging a grid image on long click. The view and its drawable are first recorded on the
 * fragment so that the drag listener can complete the swap at drop time.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.ClipData;
import android.view.View;

class SquareImageLongClickListener implements View.OnLongClickListener{

    final SquareGridFragment fragment;

    SquareImageLongClickListener(SquareGridFragment _fragment) {
        fragment = _fragment;

    }

    @Override
    public boolean onLongClick(View v) {
        fragment.draggedImageView = (TouchImageView) v;
        fragment.draggedDrawable = fragment.draggedImageView.getDrawable();
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

        fragment.draggedImageView.startDrag(data, dragShadowBuilder, v, 0);
        return false;
    }
}
