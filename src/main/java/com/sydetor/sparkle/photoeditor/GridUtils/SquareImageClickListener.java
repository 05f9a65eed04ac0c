/*
 * Highlights the tapped grid cell and opens an editing panel for it. The cell's RelativeLayout
 * gets the shape_selected background and 5 dp padding, and its former padding is stored on the
 * fragment. When a different cell is selected later, that stored padding is put back on the old
 * cell. Every click then replaces whatever occupies the square panel container with a new
 * ImageSelectedPanelFragment bound to the tapped view's id.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.annotation.TargetApi;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

class SquareImageClickListener implements View.OnClickListener{

    final SquareGridFragment fragment;

    SquareImageClickListener(SquareGridFragment _fragment) {
        fragment = _fragment;
    }

    /**
     * View.setBackground exists from API 16 on, which is the level this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {

        // Reads the fragment's context, so a click after onDestroyView has nulled it throws.
        Drawable selectedBackground = fragment.context.getResources().getDrawable(R.drawable.shape_selected);

        fragment.selectedImageView = (TouchImageView)v;
        fragment.selectedViewId = fragment.selectedImageView.getId();
        fragment.currentLayout = (RelativeLayout) fragment.selectedImageView.getParent();
        // First selection. The padding is saved before it is changed; in the other order the saved
        // values would be the 5 dp ones.
        if(fragment.previouslySelectedLayout == null) {
            fragment.previouslySelectedLayout = fragment.currentLayout;
            fragment.savedPaddingBottom = fragment.currentLayout.getPaddingBottom();
            fragment.savedPaddingLeft = fragment.currentLayout.getPaddingLeft();
            fragment.savedPaddingRight = fragment.currentLayout.getPaddingRight();
            fragment.savedPaddingTop = fragment.currentLayout.getPaddingTop();
            fragment.currentLayout.setPadding(
                    fragment.dpToPx(5),
                    fragment.dpToPx(5),
                    fragment.dpToPx(5),
                    fragment.dpToPx(5));
           fragment.currentLayout.setBackground(selectedBackground);

        } else if(fragment.previouslySelectedLayout != null
                && fragment.previouslySelectedLayout != fragment.currentLayout){
            // Switching cells. The old cell gets its saved padding back and loses its background
            // before the new cell's padding is captured, so each cell returns to its own original
            // padding.
            fragment.previouslySelectedLayout.setBackground(null);
            fragment.previouslySelectedLayout.setPadding(
                    fragment.savedPaddingLeft,
                    fragment.savedPaddingTop,
                    fragment.savedPaddingRight,
                    fragment.savedPaddingBottom);
            fragment.previouslySelectedLayout = fragment.currentLayout;
            fragment.savedPaddingBottom = fragment.currentLayout.getPaddingBottom();
            fragment.savedPaddingLeft = fragment.currentLayout.getPaddingLeft();
            fragment.savedPaddingRight = fragment.currentLayout.getPaddingRight();
            fragment.savedPaddingTop = fragment.currentLayout.getPaddingTop();
            fragment.currentLayout.setBackground(selectedBackground);
            fragment.currentLayout.setPadding(
                    fragment.dpToPx(5),
                    fragment.dpToPx(5),
                    fragment.dpToPx(5),
                    fragment.dpToPx(5));
        } else if(fragment.previouslySelectedLayout == fragment.currentLayout) {

        }

        // Clicking the cell that is already highlighted skips both branches above but still
        // replaces the panel here.
        Bundle args = new Bundle();
        args.putInt("SELECTED_VIEW_ID", fragment.selectedViewId);
        // The panel receives the code 1000 under activity_name; the portrait grid sends 3000
        // instead.
        args.putInt("activity_name", 1000);

        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragment.functionPanel = new ImageSelectedPanelFragment();
        fragment.functionPanel.setArguments(args);
        fragmentTransaction.replace(R.id.selected_image_fuction_panel_square, fragment.functionPanel);
        // commit schedules the replacement rather than running it at once.
        fragmentTransaction.commit();

    }
}
