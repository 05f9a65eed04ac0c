/*
 * Shares the list setup of the horizontal editor menus. inflateList inflates the layout, stores
 * the activity, list and container fields that subclasses and their listeners use, and sets a
 * horizontal ListLayoutManager. Subclasses must call it in onCreateView before touching those
 * fields.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * An editor menu or filters page on horizontal_list_view; the subclass gives the list its adapter
 * and tap listener. Public, as DistortFilterFragment in the fragments package extends it.
 */
public abstract class HorizontalListFragment extends Fragment {
    /**
     * Cast from getActivity in inflateList, so the hosting activity must be a
     * SydetorFeaturesActivity.
     */
    protected SydetorFeaturesActivity activity;
    TwoWayView listView;
    RelativeLayout container;

    /** Inflates the layout, keeps its views and the editor, and lays the list out horizontally. */
    View inflateList(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.horizontal_list_view, parent, false);
        container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        activity = (SydetorFeaturesActivity) getActivity();
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        // A fixed size tells the RecyclerView that its own size does not depend on the adapter's
        // contents.
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL));
        return view;
    }
}
