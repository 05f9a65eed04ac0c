/*
 * Shows the seas sticker set as a horizontal strip of thumbnails inside SydetorFeaturesActivity,
 * with a back icon in slot 0 ahead of 21 stickers. onCreateView inflates the strip and builds an
 * adapter over thumbnailIds. It sends taps through RecyclerTapListener to StickerSeasListener,
 * which reads this fragment's package-private fields (activity, adapter, stickerIds, transaction)
 * directly. The listener commits the transaction begun in onCreateView when the back icon is
 * tapped. onDestroy expects onCreateView to have run; it empties the list, clears its image views
 * and releases the adapter's context.
 */
package com.sydetor.sparkle.photoeditor.stickers;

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

public class StickerSeasFragment extends Fragment {

     /**
      * Package-private, like the fields below, so StickerSeasListener reads them straight from
      * this fragment.
      */
     TwoWayView listView;
     SydetorFeaturesActivity activity;
     StickerSubcategoryAdapter adapter;

    /**
     * Full-size stickers, one index below the thumbnail position: the last thumbnail, 21, shows
     * stickerIds[20], sticker_seas_21. This array must stay exactly one entry shorter than
     * thumbnailIds.
     */
    Integer[] stickerIds = {
            R.drawable.sticker_seas_1,
            R.drawable.sticker_seas_2,
            R.drawable.sticker_seas_3,
            R.drawable.sticker_seas_4,
            R.drawable.sticker_seas_5,
            R.drawable.sticker_seas_6,
            R.drawable.sticker_seas_7,
            R.drawable.sticker_seas_8,
            R.drawable.sticker_seas_9,
            R.drawable.sticker_seas_10,
            R.drawable.sticker_seas_11,
            R.drawable.sticker_seas_12,
            R.drawable.sticker_seas_13,
            R.drawable.sticker_seas_14,
            R.drawable.sticker_seas_15,
            R.drawable.sticker_seas_16,
            R.drawable.sticker_seas_17,
            R.drawable.sticker_seas_18,
            R.drawable.sticker_seas_19,
            R.drawable.sticker_seas_20,
            R.drawable.sticker_seas_21
    };
     /**
      * Kept as a field so refreshVisibleItems can cast it back to TwoWayLayoutManager to read the
      * visible positions.
      */
     RecyclerView.LayoutManager layoutManager;
     /**
      * Root of the inflated layout; onDestroy walks it and removes its children.
      */
     RelativeLayout container;
     FragmentManager fragmentManager;
     /**
      * Begun once per onCreateView and committed by the listener on a back tap, after it sets the
      * animations and the replace.
      */
     FragmentTransaction transaction;


    /**
     * Adapter contents: slot 0 is the back icon and slots 1 to 21 are the thumbnails, so an
     * adapter position indexes this array directly.
     */
    Integer[] thumbnailIds = {
            R.drawable.back_icn,
            R.drawable.sticker_seas_th_1,
            R.drawable.sticker_seas_th_2,
            R.drawable.sticker_seas_th_3,
            R.drawable.sticker_seas_th_4,
            R.drawable.sticker_seas_th_5,
            R.drawable.sticker_seas_th_6,
            R.drawable.sticker_seas_th_7,
            R.drawable.sticker_seas_th_8,
            R.drawable.sticker_seas_th_9,
            R.drawable.sticker_seas_th_10,
            R.drawable.sticker_seas_th_11,
            R.drawable.sticker_seas_th_12,
            R.drawable.sticker_seas_th_13,
            R.drawable.sticker_seas_th_14,
            R.drawable.sticker_seas_th_15,
            R.drawable.sticker_seas_th_16,
            R.drawable.sticker_seas_th_17,
            R.drawable.sticker_seas_th_18,
            R.drawable.sticker_seas_th_19,
            R.drawable.sticker_seas_th_20,
            R.drawable.sticker_seas_th_21
    };




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);

        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The host must be SydetorFeaturesActivity or this cast throws. The listener reads its
        // views and fragmentStack.
        activity = (SydetorFeaturesActivity) getActivity();

        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);


        // Lets the list skip re-measuring itself when the adapter's contents change.
        listView.setHasFixedSize(true);

        // A horizontal list lays the thumbnails out in one scrolling row.
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);


        listView.setLayoutManager(layoutManager);


        // With thumbnailIds as the data, the adapter position equals the index here, which the
        // listener's position-1 lookup depends on.
        adapter = new StickerSubcategoryAdapter(thumbnailIds, getActivity());

        listView.setAdapter(adapter);


        // RecyclerTapListener passes each tap's adapter position to
        // StickerSeasListener.onItemClick.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new StickerSeasListener(this)));

        return view;
    }


    // Recursively detaches drawables and child views so their memory can be reclaimed.
    private void releaseViews(View v) {
        // Clearing the callback stops the background drawable from keeping a reference back to
        // this view.
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) {
            ImageView imgV = (ImageView) v;
            // Image views have no children to walk, so dropping the bitmap is all that is done for
            // them.
            imgV.setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                releaseViews(vg.getChildAt(i));
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so its
            // children are released but stay attached.
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }
    }


    /**
     * Invalidates both images of each visible row so they redraw. With visible positions 4 through
     * 7, four holders and eight images are invalidated. A position with no bound holder raises an
     * exception that is caught and printed, skipping the positions after it.
     */
    public void refreshVisibleItems() {
        try {
            int startIndex = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int endIndex = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = startIndex; i <= endIndex; i++) {
                StickerSubcategoryViewHolder holder = (StickerSubcategoryViewHolder) listView.findViewHolderForAdapterPosition(i);
                holder.firstImage.invalidate();
                holder.secondImage.invalidate();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sets the activity's static pendingSelection to -999; being static, it keeps that value
        // after this fragment is gone.
        SydetorFeaturesActivity.pendingSelection = -999;
        // Detaching the adapter first lets the list drop its item views before the tree is walked
        // below.
        listView.setAdapter(null);
        releaseViews(container);
        container.removeAllViews();
        // Only a request; the runtime need not collect at once.
        Runtime.getRuntime().gc();
        // Must come before the field is nulled, after which the adapter can no longer be reached
        // from here.
        adapter.releaseContext();
        adapter=null;
    }


}
