/*
 * Builds a horizontal list of five glow thumbnails, labelled from the glow_name string array,
 * inside the editing activity's feature area. Taps on items reach GlowItemClickListener through
 * RecyclerTapListener, and taps on the panel strip reach PanelToggleClickListener; both read this
 * fragment's package-private fields, so they rely on onCreateView having run first. The category
 * list state is shared through static fields on SydetorFeaturesActivity: categoryListVisible is
 * read and written here and by both listeners, and deviceRotation picks which of the two lists to
 * show.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.FilterSubcategoryListViewHolder;
import com.sydetor.sparkle.photoeditor.adapters.FilterSubcategoryListAdapter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class GlowListFragment extends Fragment {
    TwoWayView listView;
    FilterSubcategoryListAdapter adapter;
    private String[] glowNames;
    /**
     * Effect ids handed to the activity's showGlowPopup; GlowItemClickListener maps list positions
     * 0 to 4 onto them in the order glamour, charm, blossom, blush, gleam.
     */
    public int blossomEffectId = 3;
    public int blushEffectId = 4;
    public int gleamEffectId = 6;
    public int glamourEffectId = 7;
    public int charmEffectId = 8;
    /**
     * Thumbnail order must match the glow_name strings and the position switch in
     * GlowItemClickListener, since index 0 here is position 0 there.
     */
    int[] glowDrawables = new int[]{R.drawable.glow_glamour,
            R.drawable.glow_charm,
            R.drawable.glow_blossom,
            R.drawable.glow_blush,
            R.drawable.glow_gleam};
    LinearLayout linearPanel;
    RecyclerView.LayoutManager layoutManager;
    ImageView openPanelView;
    SydetorFeaturesActivity activity;
    RelativeLayout horizontalContainer;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.activity = (SydetorFeaturesActivity) getActivity();
        this.horizontalContainer = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        this.openPanelView = (ImageView) view.findViewById(R.id.open_panel_view);
        this.linearPanel = (LinearLayout) view.findViewById(R.id.linear_panel);
        this.linearPanel.setVisibility(View.VISIBLE);
        this.listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        this.listView.setHasFixedSize(true);
        this.layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        this.listView.setLayoutManager(this.layoutManager);
        this.glowNames = getResources().getStringArray(R.array.glow_name);
        this.adapter = new FilterSubcategoryListAdapter(this.glowDrawables, this.glowNames, getContext());
        this.listView.setAdapter(this.adapter);
        // Restores the panel from the shared flag, so a recreated fragment shows the same open or
        // closed state as before.
        if (SydetorFeaturesActivity.categoryListVisible) {
            if (this.activity.seekOnePopup != null && this.activity.seekOnePopup.isShowing()) {
                this.activity.seekOnePopup.dismiss();
            }
            this.openPanelView.setImageResource(R.mipmap.ic_open_icon);
            // A deviceRotation of 0 or 180 shows the vertical list, and 90 or 270 shows the
            // horizontal one. Any other value leaves both lists as they were while the flag stays
            // true.
            if (SydetorFeaturesActivity.deviceRotation == 0 || SydetorFeaturesActivity.deviceRotation == 180) {
                this.activity.categoryList.setVisibility(View.VISIBLE);
                this.activity.horizontalCategoryList.setVisibility(View.GONE);
            } else if (SydetorFeaturesActivity.deviceRotation == 90 || SydetorFeaturesActivity.deviceRotation == 270) {
                this.activity.categoryList.setVisibility(View.GONE);
                this.activity.horizontalCategoryList.setVisibility(View.VISIBLE);
            }
            SydetorFeaturesActivity.categoryListVisible = true;
        } else {
            this.openPanelView.setImageResource(R.mipmap.ic_close_icon);
            this.activity.categoryList.setVisibility(View.GONE);
            this.activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.categoryListVisible = false;
        }
        this.linearPanel.setOnClickListener(new PanelToggleClickListener(this));
        this.listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new GlowItemClickListener(this)));
        return view;
    }

    /**
     * Redraws the frame of each item from the first to the last visible adapter position. Any
     * exception, including a lookup on a position with no bound holder, ends the loop and is
     * discarded, so items after it in the range are not redrawn.
     */
    public void invalidateVisibleItems() {
        try {
            int visibleFirstIndex = ((TwoWayLayoutManager) this.layoutManager).getFirstVisiblePosition();
            int visiblelastIndex = ((TwoWayLayoutManager) this.layoutManager).getLastVisiblePosition();
            for (int i = visibleFirstIndex; i <= visiblelastIndex; i++) {
                ((FilterSubcategoryListViewHolder) this.listView.findViewHolderForAdapterPosition(i)).frame.invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks a view tree depth first: detaches each background drawable's callback, clears
     * ImageView bitmaps, and empties each ViewGroup after its children are handled. AdapterView
     * subclasses keep their children because AdapterView rejects removeAllViews with an
     * UnsupportedOperationException.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SydetorFeaturesActivity.pendingIndex = -999;
        this.openPanelView.setImageBitmap(null);
        // The adapter is detached before recycleViewTree clears the item images, and its context
        // is released and the field nulled only at the end.
        this.listView.setAdapter(null);
        recycleViewTree(this.horizontalContainer);
        this.horizontalContainer.removeAllViews();
        Runtime.getRuntime().gc();
        this.adapter.clearContext();
        this.adapter = null;
    }
}
