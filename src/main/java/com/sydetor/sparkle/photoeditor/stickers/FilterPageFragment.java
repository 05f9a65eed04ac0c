/*
 * Base for the named filter pages. A subclass passes its row names to the constructor and
 * implements runItem; this class builds the list, the adapter and the tap listener in onCreateView
 * and tears them down in onDestroyView. The names array is shared with FilterPageClickListener,
 * which checks positions against it, and with subclasses that index it in runItem.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.FilterSubcategoryListAdapter;

import java.util.Arrays;

/**
 * A filters page of named rows, each with the filter icon (the Art, Tune, Adjust, Style, Distort
 * and Gpu pages; public, as DistortFilterFragment lives in the fragments package).
 * FilterPageClickListener handles a tap and hands the row to runItem.
 */
public abstract class FilterPageFragment extends HorizontalListFragment {
    /**
     * Row order is position order, and subclasses' runItem switches on the same indices.
     */
    String[] names;
    FilterSubcategoryListAdapter adapter;

    protected FilterPageFragment(String... names) {
        this.names = names;
    }

    /** Works the tapped row on the working image. */
    protected abstract void runItem(View view, int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflateList(inflater, parent);
        // One icon per name, all the same drawable, so the adapter receives thumbnail and name
        // arrays of equal length.
        int[] thumbnails = new int[names.length];
        Arrays.fill(thumbnails, R.drawable.filter_svg);
        adapter = new FilterSubcategoryListAdapter(thumbnails, names, getContext());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FilterPageClickListener(this)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The selection static is shared by every filters page.
        SydetorFeaturesActivity.pendingIndex = -999;
        listView.setAdapter(null);
        container.removeAllViews();
        adapter.clearContext();
        // From here until onCreateView runs again the adapter field is null, and the tap listener
        // must not be used.
        adapter = null;
    }
}
