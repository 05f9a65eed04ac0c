/*
 * Presents the portrait collage thumbnails as a grid and tears that grid down again when its view
 * goes. onCreateView inflates the grid layout, wraps the drawables array in a PotraitGridAdapter
 * and hands item clicks to a PortraitLayoutClickListener that keeps this fragment. onDestroyView
 * relies on gridView, container and adapter having been set there. It then detaches the adapter,
 * walks the tree to drop drawables and bitmaps, empties the container, clears the adapter's
 * context and asks for a collection.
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
 * Thumbnail grid of the potrait layouts. Item clicks are handled by PortraitLayoutClickListener.
 */
public class PortraitLayoutsFragment extends Fragment {
    Intent intent;
    /**
     * Filled in the constructor, so the array exists before onCreateView; when the system
     * recreates the fragment through the no-arg constructor, it is filled again.
     */
    Integer[] drawables;
    private GridView gridView;
    private final int maxItems = 13;
    RelativeLayout container;
    ImagePickerConfig picker = new ImagePickerConfig();
    PotraitGridAdapter adapter;

    public PortraitLayoutsFragment() {
        // The array index is the grid position. Reordering entries changes which layout each
        // position shows and is clicked.
        drawables = new Integer[]{R.drawable.potrait_horizontal_2_view,
                R.drawable.potrait_vertical_2_view, R.drawable.potrait_horizontal_3_view,
                R.drawable.potrait_up_3_view, R.drawable.potrait_down_3_view, R.drawable.potrait_center_4_view,
                R.drawable.potrait_equal_4_view, R.drawable.potrait_right_4_view, R.drawable.potrait_side_5_horizontal_view,
                R.drawable.potrait_center_6_view, R.drawable.potrait_equal_6_view, R.drawable.potrait_zigzag_6_view,
                R.drawable.potrait_7_line_view, R.drawable.potrait_zigzag_7_view, R.drawable.potrait_equal_8_view
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout and view ids as SquareLayoutsFragment; only the adapter and the
        // click listener differ.
        View view = inflater.inflate(R.layout.grid_square_list, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView_square);
        // The this. prefix is required because the parameter named container is the parent passed
        // in, while the field must hold the RelativeLayout found inside the inflated layout, which
        // onDestroyView releases.
        this.container = (RelativeLayout) view.findViewById(R.id.suqre_frag_main_container);
        // getContext is non-null here because onCreateView runs only while the fragment is
        // attached.
        adapter = new PotraitGridAdapter(drawables, getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PortraitLayoutClickListener(this));
        return view;
    }

    // Recursively drops drawable callbacks and bitmaps so the views can be collected.
    private void releaseViews(View v) {
        // Clearing the callback unlinks the background drawable from its view.
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }

        // ImageView is tested first; an ImageView is not a ViewGroup, so the walk ends there once
        // its bitmap is cleared.
        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(null);

        else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            // Children are only read in this loop and removed after it, so getChildCount stays
            // fixed and every index stays valid.
            for (int i = 0; i < vg.getChildCount(); i++) {
                releaseViews(vg.getChildAt(i));
            }
            // AdapterView does not support removeAllViews (it throws), so its children are
            // released but kept attached.
            if (!(v instanceof AdapterView))
                vg.removeAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached first, so the grid stops asking it for views while they are
        // released.
        gridView.setAdapter(null);
        // The tree is released before the container is emptied, so its images go too.
        releaseViews(container);
        container.removeAllViews();
        // After this the adapter's context is null. Only the inflater it created earlier remains
        // available.
        adapter.clearContext();
        // This is only a request, and the runtime decides whether a collection actually happens.
        Runtime.getRuntime().gc();
    }
}
