/*
 * Shows the emoji stickers as a horizontal thumbnail strip with a back icon first. onCreateView
 * sets up the list and adapter, begins a fragment transaction and keeps the host activity.
 * StickerEmojiClickListener reads these package-private fields on each tap, so they must be
 * assigned before one arrives. onDestroy clears the static pendingSelection, detaches the adapter
 * and releases drawables and bitmaps across the view tree. invalidateVisibleItems redraws the
 * visible thumbnails.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryAdapter;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class StickerEmojiFragment extends Fragment  {

    TwoWayView listView;
    StickerSubcategoryAdapter adapter;
    SydetorFeaturesActivity activity;
    RecyclerView.LayoutManager layoutManager;
    FragmentManager fragmentManager;
    RelativeLayout container;
    /**
     * Begun once in onCreateView; the click listener adds animations and a replace to it and
     * commits it on a back tap.
     */
    FragmentTransaction transaction;
    /**
     * The 28 full-size emoji stickers; entry i is opened from thumbnail position i + 1.
     */
    Integer[] stickerIds = {
            R.drawable.sticker_emoj_1,
            R.drawable.sticker_emoj_2,
            R.drawable.sticker_emoj_3,
            R.drawable.sticker_emoj_4,
            R.drawable.sticker_emoj_5,
            R.drawable.sticker_emoj_6,
            R.drawable.sticker_emoj_7,
            R.drawable.sticker_emoj_8,
            R.drawable.sticker_emoj_9,
            R.drawable.sticker_emoj_10,
            R.drawable.sticker_emoj_11,
            R.drawable.sticker_emoj_12,
            R.drawable.sticker_emoj_13,
            R.drawable.sticker_emoj_14,
            R.drawable.sticker_emoj_15,
            R.drawable.sticker_emoj_16,
            R.drawable.sticker_emoj_17,
            R.drawable.sticker_emoj_18,
            R.drawable.sticker_emoj_19,
            R.drawable.sticker_emoj_20,
            R.drawable.sticker_emoj_21,
            R.drawable.sticker_emoj_22,
            R.drawable.sticker_emoj_23,
            R.drawable.sticker_emoj_24,
            R.drawable.sticker_emoj_25,
            R.drawable.sticker_emoj_26,
            R.drawable.sticker_emoj_27,
            R.drawable.sticker_emoj_28,
    };

    /**
     * The back icon plus 28 thumbnails in stickerIds order, so this array must always be one
     * longer than stickerIds.
     */
    Integer[] thumbnailIds = {
            R.drawable.back_icn ,
            R.drawable.sticker_emoj_th_1,
            R.drawable.sticker_emoj_th_2,
            R.drawable.sticker_emoj_th_3,
            R.drawable.sticker_emoj_th_4,
            R.drawable.sticker_emoj_th_5,
            R.drawable.sticker_emoj_th_6,
            R.drawable.sticker_emoj_th_7,
            R.drawable.sticker_emoj_th_8,
            R.drawable.sticker_emoj_th_9,
            R.drawable.sticker_emoj_th_10,
            R.drawable.sticker_emoj_th_11,
            R.drawable.sticker_emoj_th_12,
            R.drawable.sticker_emoj_th_13,
            R.drawable.sticker_emoj_th_14,
            R.drawable.sticker_emoj_th_15,
            R.drawable.sticker_emoj_th_16,
            R.drawable.sticker_emoj_th_17,
            R.drawable.sticker_emoj_th_18,
            R.drawable.sticker_emoj_th_19,
            R.drawable.sticker_emoj_th_20,
            R.drawable.sticker_emoj_th_21,
            R.drawable.sticker_emoj_th_22,
            R.drawable.sticker_emoj_th_23,
            R.drawable.sticker_emoj_th_24,
            R.drawable.sticker_emoj_th_25,
            R.drawable.sticker_emoj_th_26,
            R.drawable.sticker_emoj_th_27,
            R.drawable.sticker_emoj_th_28,

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);

        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        // This single transaction is kept for the click listener rather than being committed here.
        transaction = fragmentManager.beginTransaction();


        // The host must be SydetorFeaturesActivity, or this cast throws.
        activity = (SydetorFeaturesActivity) getActivity();
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        // The strip's size does not depend on its items, so the RecyclerView can skip relayout
        // when items change.
        listView.setHasFixedSize(true);

        TwoWayLayoutManager.Orientation orientation = TwoWayLayoutManager.Orientation.HORIZONTAL;

        layoutManager = new ListLayoutManager(getContext(), orientation);
        listView.setLayoutManager(layoutManager);

        // Position p in the list shows thumbnailIds[p], so position 0 is the back icon.
        adapter = new StickerSubcategoryAdapter(thumbnailIds, this.getActivity());
        listView.setAdapter(adapter);

        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new StickerEmojiClickListener(this)));
        return view;
    }
    /**
     * Recursively releases a view tree. Each view loses its background drawable callback and each
     * ImageView its bitmap, and each ViewGroup is emptied once its children are done.
     */
    private void releaseViews(View v) {
        // Detach the background drawable ------------------------------------

        final Drawable background = v.getBackground();
        if (background != null) {
            // A null callback keeps the drawable from referencing the view after teardown.
            background.setCallback(null);
        }


        // Release bitmaps -----------------------------------------------------

        if (v instanceof ImageView) {
            ImageView iv = ((ImageView) v);
            iv.setImageBitmap(null);

        }
        // Recurse into child views --------------------------------------------

        else if (v instanceof ViewGroup) {
            ViewGroup parent = ((ViewGroup) v);

            for (int i = 0; i < parent.getChildCount(); i++) {
                releaseViews(parent.getChildAt(i));
            }

            // AdapterView throws UnsupportedOperationException on removeAllViews, so it is
            // skipped.
            if (!(v instanceof AdapterView<?>))
                ((ViewGroup) v).removeAllViews();
        }
    }
    /**
     * Forces both images of every visible holder to redraw.
     */
    public void invalidateVisibleItems() {
        try {
            // The cast is valid because layoutManager is the ListLayoutManager created in
            // onCreateView, a TwoWayLayoutManager subclass.
            int firstVisiblePosition = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int lastVisiblePosition = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();

            int counter = firstVisiblePosition;
            // Visits positions from first to last, inclusive: first 4 and last 9 means six
            // holders.
            while (counter <= lastVisiblePosition) {
                StickerSubcategoryViewHolder myViewHolder = (StickerSubcategoryViewHolder) listView.findViewHolderForAdapterPosition(counter);
                myViewHolder.firstImage.invalidate();
                myViewHolder.secondImage.invalidate();

                counter = counter + 1;
            }
        }
        catch (Exception e)
        {
            // An exception at any position, such as one with no bound holder, skips the rest of
            // the range and is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the activity's shared static pendingSelection to -999 whenever this panel is
        // destroyed.
        SydetorFeaturesActivity.pendingSelection = -999;
        // The adapter is detached first, so the list no longer binds into views that are about to
        // be cleared.
        listView.setAdapter(null);
        releaseViews(container);
        container.removeAllViews();
        Runtime.getRuntime().gc();
        // The context is released only after the list has dropped the adapter, and the fragment
        // then clears its own reference.
        adapter.releaseContext();
        adapter = null;
    }
}
