package com.sydetor.sparkle.photoeditor.stickers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.BlendAdapter;

import java.io.File;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Blend menu (main menu position 1). Taps go to FeatureMenuListener: 0 back, 1 a second photo
 * from the gallery, 2 the overlays, 3 the lenses.
 */
public class BlendFragment extends Fragment {
    /**
     * Selection of the list (BlendAdapter), -999 for none; static, so reset when the view goes.
     */
    public static int selectedPosition = -999;
    /** Order must match FeatureMenuListener's cases; "Blend" is the back row. */
    String[] blendNames = {"Blend", "Gallery", "Overlay", "Lens"};
    SydetorFeaturesActivity activity;
    OverlayFragment overlayFragment;
    LensListFragment lensFragment;
    TwoWayView listView;
    BlendAdapter adapter;
    RelativeLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view, parent, false);
        container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        activity = (SydetorFeaturesActivity) getActivity();
        listView = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL));
        adapter = new BlendAdapter(blendNames, getContext());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FeatureMenuListener(this)));
        return view;
    }

    /**
     * The gallery hands back the picked photo (result code 2, "SELECTED_URI", a bare path or a
     * URI); it is blended over the working image with the two-input blend and its alpha slider.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 2 || resultCode != 2 || data == null || data.getStringExtra("SELECTED_URI") == null) {
            return;
        }
        Uri picked = Uri.parse(data.getStringExtra("SELECTED_URI"));
        if (picked.getScheme() == null) {
            picked = Uri.fromFile(new File(picked.getPath()));
        }
        Bitmap photo;
        try {
            photo = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), picked);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.applyRipple.setVisibility(View.VISIBLE);
        activity.compareIcon.setVisibility(View.VISIBLE);
        activity.resetRipple.setVisibility(View.INVISIBLE);
        activity.saveRipple.setVisibility(View.INVISIBLE);
        activity.showTwoInputFilterPopup(listView, GPUImageScreenBlendFilter.class, photo, 10.4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectedPosition = -999;
        listView.setAdapter(null);
        container.removeAllViews();
        adapter.releaseContext();
        adapter = null;
    }
}
