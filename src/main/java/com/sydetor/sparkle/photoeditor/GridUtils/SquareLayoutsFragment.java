/*
 * Shows the square collage thumbnails in a grid and frees that grid when the view is destroyed.
 * gridImageIds is set at declaration, so every instance has it, including one the system
 * recreates. onCreateView wires it through a SquareGridAdapter and gives taps to a
 * SquareLayoutClickListener holding this fragment. onDestroyView depends on gridView, container
 * and adapter from onCreateView and undoes them in order: adapter off the grid, recycleView over
 * the tree, container emptied, adapter context cleared, collection requested.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.tedpicker.ImagePickerConfig;

/**
 * This fragment lists the square layout thumbnails in a grid, and taps go to
 * SquareLayoutClickListener.
 */
public class SquareLayoutsFragment extends Fragment {
    SquareGridAdapter adapter;
    /**
     * Set in onCreateView; onDestroyView passes it to recycleView and empties it, so it must be
     * non-null by then.
     */
    RelativeLayout container;
    private GridView gridView;
    /**
     * The grid shows these drawables in array order, so reordering them changes which position a
     * tap reports.
     */
    Integer[] gridImageIds = new Integer[]{R.drawable.square_vertical_2_view, R.drawable.square_horizontal_2_view, R.drawable.square_horizontal_3_view, R.drawable.square_vertical_3_view, R.drawable.square_left_3_view, R.drawable.square_right_3_view, R.drawable.square_down_3_view, R.drawable.square_up_3_view, R.drawable.square_center_4_view, R.drawable.square_equal_4_view, R.drawable.square_left_4_view, R.drawable.square_right_4_view, R.drawable.square_up_4_view, R.drawable.square_down_4_view, R.drawable.square_center_5_horizontal_view, R.drawable.square_center_5_vertical_view, R.drawable.square_side_5_horizontal_view, R.drawable.square_side_5_vertical_view, R.drawable.square_center_6_horizontal_view, R.drawable.square_center_6_vertical_view, R.drawable.square_horizontal_6_view, R.drawable.square_vertical_6_view, R.drawable.square_center_7_horizontal_view, R.drawable.square_center_7_vertical_view, R.drawable.square_side_7_horizontal_view, R.drawable.square_side_7_vertical_view, R.drawable.square_horizontal_8_view, R.drawable.square_vertical_8_view};
    Intent intent;
    ImagePickerConfig pickerOptions = new ImagePickerConfig();
    /**
     * This is the same value as the request code PortraitLayoutClickListener uses.
     */
    private final int requestCode = 13;

    /**
     * Fragments need a public no-argument constructor, because the system recreates them through
     * it after a configuration change or process death.
     */
    public SquareLayoutsFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false matters because the fragment manager attaches the returned view, so
        // inflating must not add it to the container.
        View inflatedView = inflater.inflate(R.layout.grid_square_list, container, false);
        // The this. prefix keeps the field apart from the parameter container, which is the parent
        // view passed in; the field holds the RelativeLayout found inside the inflated layout.
        this.container = (RelativeLayout) inflatedView.findViewById(R.id.suqre_frag_main_container);
        this.gridView = (GridView) inflatedView.findViewById(R.id.gridView_square);
        this.adapter = new SquareGridAdapter(this.gridImageIds, getContext());
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new SquareLayoutClickListener(this));
        return inflatedView;
    }

    // Releases drawables and bitmaps of the view tree to free memory.
    private void recycleView(View v) {
        // Clearing the callback stops the background drawable from keeping a reference back to
        // this view.
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        // ImageView is checked before ViewGroup; an ImageView has no children, so the recursion
        // ends at it.
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            // The loop reads children without removing them, so the child count and indices stay
            // stable; removal happens afterwards in one call.
            for (int i = 0; i < vg.getChildCount(); i++) {
                recycleView(vg.getChildAt(i));
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so its
            // children are only visited, not removed.
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter first stops the grid from binding new items while the tree is torn
        // down.
        this.gridView.setAdapter(null);
        recycleView(this.container); //before the children are removed, so that it reaches them
        this.container.removeAllViews();
        // Drops the adapter's Context reference so the activity is not kept alive through the
        // adapter.
        this.adapter.clearContext();
        // This is only a hint, and the VM may skip the collection.
        Runtime.getRuntime().gc();
    }
}
