/*
 * Shows the facebook layout thumbnails in a grid inside fb_main_container; a tap is handled by
 * FbLayoutClickListener, which is given this fragment. When the view goes away, onDestroyView
 * detaches the adapter and walks the view tree, clearing drawable callbacks and bitmaps. It then
 * empties the container and clears the adapter's context, so a later onCreateView builds
 * everything afresh.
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
 * Thumbnail grid of the fb layouts. Item clicks are handled by FbLayoutClickListener.
 */
public class FbLayoutsFragment extends Fragment {
    Intent intent;
    Integer[] drawables;
    private GridView gridView;
    private final int maxItems = 13;
    RelativeLayout container;
    ImagePickerConfig picker = new ImagePickerConfig();
    FbGridAdapter adapter;

    /**
     * Android re-creates fragments through this public no-argument constructor, so the thumbnail
     * list is built here rather than passed in. It holds 12 entries, for positions 0 to 11.
     */
    public FbLayoutsFragment() {
        // The array index is the grid position. Reordering entries changes which layout each
        // position shows and is clicked.
        drawables = new Integer[]{R.drawable.fb_vertical_2_view,
                R.drawable.fb_vertical_3_view, R.drawable.fb_equal_4_view,
                R.drawable.fb_vertical_4_view, R.drawable.fb_center_5_vertical_view,
                R.drawable.fb_side_5_left_view, R.drawable.fb_side_5_right_view,
                R.drawable.fb_center_6_view, R.drawable.fb_side_6_left_view,
                R.drawable.fb_side_6_right_view, R.drawable.fb_7_view, R.drawable.fb_8_view
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_fb_list, container, false);
        this.container = (RelativeLayout) view.findViewById(R.id.fb_main_container);
        gridView = (GridView) view.findViewById(R.id.gridView_fb);
        // getContext is non-null here because onCreateView runs only while the fragment is
        // attached.
        adapter = new FbGridAdapter(drawables, getContext());
        // A new adapter is made on every onCreateView, so one cleared in onDestroyView is never
        // reused.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new FbLayoutClickListener(this));
        return view;
    }

    // Recursively drops drawable callbacks and bitmaps so the views can be collected.
    private void releaseViews(View v) {
        // Clearing the callback unlinks the background drawable from its view.
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }

        // ImageView is not a ViewGroup, so an image leaf is cleared and the recursion stops there.
        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(null);

        else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                // The recursion goes as deep as the view tree, clearing children before their
                // parent is emptied.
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
        // The adapter is detached first, so the grid stops asking it for views while the views are
        // being released.
        gridView.setAdapter(null);
        // The tree is released before the container is emptied, so its images go too.
        releaseViews(container);
        container.removeAllViews();
        // clearContext runs last, after the grid no longer holds this adapter.
        adapter.clearContext();
        // This only requests a collection, and the runtime may ignore it.
        Runtime.getRuntime().gc();
    }
}
