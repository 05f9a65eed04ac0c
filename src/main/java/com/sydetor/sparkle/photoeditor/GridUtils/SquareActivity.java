/*
 * Builds the square collage screen on top of CollageActivity. onCreate sets the content and grid
 * container through setUp, creates the SquareGridFragment for the activity's layoutId and
 * imageCount, and shows it with a touch listener and an init runnable bound to this activity. The
 * grid fragment's fields (selected cell, saved paddings, cell layouts, dividers, image views) are
 * read and changed directly here and by the listeners, so the fragment must exist before any of
 * these methods run.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.os.Bundle;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Hosts the square grid fragment and its options panel; the rest is CollageActivity's.
 */
public class SquareActivity extends CollageActivity {

    int touchAction; //last action on the compare view
    SquareGridFragment gridFragment;
    int[] paddingBottoms = new int[8], paddingTops = new int[8], paddingRights = new int[8], paddingLefts = new int[8]; //cell paddings restored when borders are shown
    int[] dividerWidths = new int[7], dividerHeights = new int[7]; //divider sizes restored when borders are shown
    boolean borderVisible = true; //borders on

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_square, R.id.grid_square);
        gridFragment = new SquareGridFragment().newInstance(layoutId, imageCount);
        showGrid(gridFragment, new SquareTouchListener(this), new SquareInitRunnable(this));
        resetFunctionPanel();
    }

    /**
     * Removes the selected cell's highlight, puts its padding back and shows the options panel.
     */
    public void resetFunctionPanel() {
        if (gridFragment.previouslySelectedLayout != null) {
            gridFragment.previouslySelectedLayout.setBackground(null);
            gridFragment.previouslySelectedLayout.setPadding(gridFragment.savedPaddingLeft, gridFragment.savedPaddingTop,
                    gridFragment.savedPaddingRight, gridFragment.savedPaddingBottom);
            gridFragment.previouslySelectedLayout = null; //so the next tap highlights again, the same cell too
        }
        // commit schedules the replace, so the panel appears on a later pass of the main thread,
        // after this method returns.
        getFragmentManager().beginTransaction().replace(R.id.selected_image_fuction_panel_square, new SquareOptionsFragment()).commit();
    }

    public void toggleBorders() {
        // The returned flag becomes the new borderVisible, and the same padding and divider arrays
        // are handed over on every call, so whatever the helper stores in them lasts between
        // calls; their lengths leave room for 8 cells and 7 dividers.
        borderVisible = toggleBorders(borderVisible, gridFragment.linearLayouts, gridFragment.dividerViews, gridFragment.mainLayout,
                paddingLefts, paddingTops, paddingRights, paddingBottoms, dividerWidths, dividerHeights);
    }

    public void showColorPicker() {
        showColorPicker(new SquareColorSelectListener(this), new ColorPickClickListener(this), new EmptyDialogClickListener(this));
    }

    public void shareImage() {
        shareImage(gridFragment.imageViews, new FirstMediaScanListener(this));
    }
}
