/*
 * Shows a horizontal strip of overlay thumbnails and hands each tap to an OverlaySelectListener,
 * which reads and writes this fragment's package-level fields (activity, adapter, bitmap and its
 * size) to draw the chosen overlay. onCreateView inflates the strip, caches the host activity and
 * builds an OverlayAdapter from the thumbnail array plus names from resources. Index 0 of the
 * thumbnails is the back arrow, so overlays occupy positions 1 to 9. onDestroyView resets the
 * static selection, detaches the adapter and empties the view tree.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.OverlayAdapter;
import com.sydetor.sparkle.photoeditor.adapters.OverlayViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Overlay Fragment
 */
public class OverlayFragment extends Fragment {

    //thumbnail drawables, the first one is the back arrow
    Integer[] thumbnails = {R.drawable.back_icn, R.drawable.overlay_thumbnail_iceland_hardlight, R.drawable.overlay_thumbnail_hazel__screen,
            R.drawable.overlay_thumbnail_metal_overlay, R.drawable.overlay_thumbnail_red_grunge_screen, R.drawable.overlay_thumbnail_soft__leak__screen,
            R.drawable.overlay_thumbnail_kryptonite_overlay, R.drawable.overlay_thumbnail_morning_overlay, R.drawable.overlay_thumbnail__paint_screen,
            R.drawable.overlay_thumbnail_scratches_overlay};
    /**
     * Filled from R.array.overlay_name in onCreateView and given to the adapter together with the
     * thumbnail array.
     */
    private String[] overlayNames;

    TwoWayView listView;
    /**
     * Scratch slot the select listener uses to hold a decoded overlay resource before scaling it;
     * the listener recycles it and sets it back to null after each use.
     */
    Bitmap bitmap = null;
    /**
     * Taken from the image view's current bitmap, so the scaled overlay has exactly that bitmap's
     * pixel size.
     */
    int bitmapHeight, bitmapWidth;

    OverlayAdapter adapter;
    RelativeLayout container;

    /**
     * Static, so every instance shares it; -999 marks no selection, and onDestroyView restores
     * that value.
     */
    public static int selectedPosition = -999;  //position of the selected item
    RecyclerView.LayoutManager layoutManager;
    /**
     * Cached in onCreateView; the select listener reaches the editor's views and buttons through
     * this field.
     */
    SydetorFeaturesActivity activity;

    public OverlayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.horizontal_list_view, parent, false);
        container = (RelativeLayout) v.findViewById(R.id.horizontal_container);

        //get instance of parent activity for fragment
        activity = (SydetorFeaturesActivity) getActivity();

        //init Recyclerview
        listView = (TwoWayView) v.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(),
                TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        overlayNames = getResources().getStringArray(R.array.overlay_name);
        adapter = new OverlayAdapter(thumbnails, overlayNames,getContext());
        listView.setAdapter(adapter);

        // RecyclerTapListener turns touches on the list into onItemClick(view, adapterPosition)
        // calls on the listener.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new OverlaySelectListener(OverlayFragment.this)));

        return v;
    }

    //invalidates the thumbnails of the visible items
    public void invalidateVisibleItems() {
        // The cast holds because onCreateView always assigns a ListLayoutManager here.
        TwoWayLayoutManager twoWayLayoutManager = (TwoWayLayoutManager) layoutManager;
        try {
            int position = twoWayLayoutManager.getFirstVisiblePosition();
            int lastPosition = twoWayLayoutManager.getLastVisiblePosition();
            OverlayViewHolder viewHolder = null;
            // Both ends are inclusive, so with first 2 and last 5 the holders at positions 2, 3, 4
            // and 5 are invalidated; any exception ends the loop and is ignored.
            while (position <= lastPosition) {
                viewHolder = (OverlayViewHolder) listView.findViewHolderForAdapterPosition(position);
                viewHolder.thumbnail.invalidate();
                position++;
            }
        } catch (Exception e) {

        }
    }

    //clears drawables and child views of the view tree, used for memory recovery
    private void clearViewTree(View v) {
        // Detaching the callback stops the background drawable from holding a reference back to
        // this view.
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                clearViewTree(vg.getChildAt(i));
            }
            // AdapterView does not support removeAllViews and throws on it, so its children are
            // cleared but not removed.
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The next instance then starts with nothing marked as selected.
        selectedPosition = -999;

        // The adapter is detached before the tree is cleared, so the list stops binding new rows
        // during teardown.
        listView.setAdapter(null);

        clearViewTree(container);
        container.removeAllViews();
        Runtime.getRuntime().gc();
        adapter.releaseContext();
        adapter = null;
    }
}
