/*
 * The landscape collage screen. onCreate reads the intent through setUp and builds the grid
 * fragment for that layout and count. It then hands CollageActivity a touch listener and a delayed
 * loader, and opens the options panel. The public methods bind CollageActivity's helpers to this
 * screen's fragment cells, its stored padding and divider arrays, and its own listeners.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.os.Bundle;

import com.sydetor.sparkle.photoeditor.R;

/**
 * Hosts the landscape grid fragment and its options panel; the rest is CollageActivity's.
 */
public class LandscapeActivity extends CollageActivity {

    int touchAction; //last action on the compare view
    LandscapeGridFragment gridFragment;
    /**
     * Sized 8, so imageCount must not exceed 8 or the border toggle indexes past the end. Until
     * filled they hold 0, so borders shown earlier would come back with no padding.
     */
    int[] paddingBottom = new int[8], paddingTop = new int[8], paddingRight = new int[8], paddingLeft = new int[8]; //cell paddings restored when borders are shown
    int[] layoutWidths = new int[7], layoutHeights = new int[7]; //divider sizes restored when borders are shown
    /**
     * Starts true, so the first toggle removes the borders.
     */
    boolean borderVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUp must run first, because layoutId and imageCount come from it.
        setUp(R.layout.activity_landscape, R.id.grid_landscape);
        gridFragment = new LandscapeGridFragment().newInstance(layoutId, imageCount);
        showGrid(gridFragment, new LandscapeTouchListener(this), new LayoutInitRunnable(this));
        resetPanel();
    }

    /**
     * Removes the selected cell's highlight, puts its padding back and shows the options panel.
     */
    public void resetPanel() {
        // previousParent is the highlighted cell. When it is null nothing is highlighted, and only
        // the panel is replaced.
        if (gridFragment.previousParent != null) {
            gridFragment.previousParent.setBackground(null);
            gridFragment.previousParent.setPadding(gridFragment.paddingLeft, gridFragment.paddingTop,
                    gridFragment.paddingRight, gridFragment.paddingBottom);
            gridFragment.previousParent = null; //so the next tap highlights again, the same cell too
        }
        getFragmentManager().beginTransaction().replace(R.id.selected_image_fuction_panel_landscape, new LandscapeOptionsFragment()).commit();
    }

    public void toggleBorders() {
        borderVisible = toggleBorders(borderVisible, gridFragment.linearLayouts, gridFragment.dividerViews, gridFragment.mainLayout,
                paddingLeft, paddingTop, paddingRight, paddingBottom, layoutWidths, layoutHeights);
    }

    public void showColorPicker() {
        showColorPicker(new ColorSelectedListener(this), new ColorPickConfirmListener(this), new DialogNoOpListener(this));
    }

    public void shareImage() {
        shareImage(gridFragment.imageViews, new LandscapeMediaScanListener(this));
    }
}
