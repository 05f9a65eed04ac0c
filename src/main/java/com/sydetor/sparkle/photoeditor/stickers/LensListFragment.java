/*
 * Shows a horizontal strip of lens sticker thumbnails, led by a back icon, for the editing
 * activity. onCreateView wires the list, its StickerSubcategoryAdapter and a RecyclerTapListener
 * that forwards taps to LensItemClickListener, and also begins the fragment transaction that
 * listener commits on a back tap. The listener reads lensDrawables, adapter, transaction and
 * activity from here directly. invalidateVisibleItems redraws the visible items, and onDestroy
 * detaches the adapter, empties the view tree and releases the adapter's context.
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
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryAdapter;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class LensListFragment extends Fragment {
    SydetorFeaturesActivity activity;
    /**
     * Begun in each onCreateView and committed by LensItemClickListener's back tap; a transaction
     * can be committed only once.
     */
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    StickerSubcategoryAdapter adapter;
    TwoWayView listView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Fifteen full-size sticker images, shown through the activity's sticker tool.
     */
    Integer[] lensDrawables = new Integer[]{R.drawable.lens_1,
            R.drawable.lens_2,
            R.drawable.lens_3,
            R.drawable.lens_4,
            R.drawable.lens_5,
            R.drawable.lens_6,
            R.drawable.lens_7,
            R.drawable.lens_8,
            R.drawable.lens_9,
            R.drawable.lens_10,
            R.drawable.lens_11,
            R.drawable.lens_12,
            R.drawable.lens_13,
            R.drawable.lens_14,
            R.drawable.lens_15};
    /**
     * Adapter thumbnails: entry 0 is the back icon and entry i previews lensDrawables[i - 1], so
     * this array stays one longer than lensDrawables.
     */
    Integer[] lensThumbnails = new Integer[]{R.drawable.back_icn,
            R.drawable.lens_th_1,
            R.drawable.lens_th_2,
            R.drawable.lens_th_3,
            R.drawable.lens_th_4,
            R.drawable.lens_th_5,
            R.drawable.lens_th_6,
            R.drawable.lens_th_7,
            R.drawable.lens_th_8,
            R.drawable.lens_th_9,
            R.drawable.lens_th_10,
            R.drawable.lens_th_11,
            R.drawable.lens_th_12,
            R.drawable.lens_th_13,
            R.drawable.lens_th_14,
            R.drawable.lens_th_15};
    RelativeLayout container;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        this.fragmentManager = getFragmentManager();
        this.transaction = this.fragmentManager.beginTransaction();
        this.activity = (SydetorFeaturesActivity) getActivity();
        this.listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        this.listView.setHasFixedSize(true);
        this.layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        this.listView.setLayoutManager(this.layoutManager);
        this.adapter = new StickerSubcategoryAdapter(this.lensThumbnails, getActivity());
        this.listView.setAdapter(this.adapter);
        this.listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new LensItemClickListener(this)));
        return view;
    }

    /**
     * Same walk as in GlowListFragment: clears background callbacks and ImageView bitmaps depth
     * first, then removes the children of each ViewGroup except AdapterView subclasses, which
     * throw on removeAllViews.
     */
    private void recycleViewTree(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            int childCount = g.getChildCount();
            for (int z = 0; z < childCount; z++) {
                recycleViewTree(g.getChildAt(z));
            }
            if (!(v instanceof AdapterView)) {
                g.removeAllViews();
            }
        }
    }

    /**
     * Redraws both images of each holder from the first to the last visible position; an
     * exception, such as a null holder for a position not yet bound, stops the loop and its stack
     * trace is printed.
     */
    public void invalidateVisibleItems() {
        try {
            int visibleFirstIndex = ((TwoWayLayoutManager) this.layoutManager).getFirstVisiblePosition();
            int visiblelastIndex = ((TwoWayLayoutManager) this.layoutManager).getLastVisiblePosition();
            for (int i = visibleFirstIndex; i <= visiblelastIndex; i++) {
                StickerSubcategoryViewHolder thisHolder = (StickerSubcategoryViewHolder) this.listView.findViewHolderForAdapterPosition(i);
                thisHolder.firstImage.invalidate();
                thisHolder.secondImage.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs in onDestroy rather than onDestroyView, and the shared pendingSelection is
        // reset to -999 first; the adapter is detached before the tree walk, and its context is
        // freed last.
        SydetorFeaturesActivity.pendingSelection = -999;
        this.listView.setAdapter(null);
        recycleViewTree(this.container);
        this.container.removeAllViews();
        Runtime.getRuntime().gc();
        this.adapter.releaseContext();
        this.adapter = null;
    }
}
