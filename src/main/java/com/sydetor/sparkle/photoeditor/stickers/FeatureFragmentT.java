package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.FilterSubcategoryListAdapter;

import java.util.Arrays;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Filters page: GPU filters without settings; GpuFilterClickListener renders the tapped one over
 * the working image (applyGpuFilter).
 */
public class FeatureFragmentT extends Fragment {
    /** Order must match GpuFilterClickListener's cases. */
    String[] names = {"Sketch", "Toon", "Smooth toon", "Emboss", "Gray", "Sepia", "Dilation"};
    SydetorFeaturesActivity activity;
    TwoWayView listView;
    FilterSubcategoryListAdapter adapter;
    RelativeLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, parent, false);
        container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        activity = (SydetorFeaturesActivity) getActivity();
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL));
        int[] thumbnails = new int[names.length];
        Arrays.fill(thumbnails, R.drawable.filter_svg);
        adapter = new FilterSubcategoryListAdapter(thumbnails, names, getContext());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new GpuFilterClickListener(this)));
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
        adapter = null;
    }
}
