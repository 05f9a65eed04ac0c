/*
 * Shows the four blend rows in BlendAdapter and routes taps to BlendMenuListener. That listener
 * starts the gallery, goes back, or pushes the overlay and lens fragments, whose references it
 * stores here. The gallery's result returns to this fragment and becomes a screen-blend preview of
 * the picked photo over the working image.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.adapters.BlendAdapter;

import java.io.File;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

/**
 * Blend menu (main menu position 1). Taps go to BlendMenuListener: 0 back, 1 a second photo
 * from the gallery, 2 the overlays, 3 the lenses.
 */
public class BlendFragment extends HorizontalListFragment {
    /**
     * Selection of the list (BlendAdapter), -999 for none; static, so reset when the view goes.
     */
    public static int selectedPosition = -999;
    /** Order must match BlendMenuListener's cases; "Blend" is the back row. */
    String[] blendNames = {"Blend", "Gallery", "Overlay", "Lens"};
    /**
     * Set by BlendMenuListener when it pushes the overlay or lens page.
     */
    OverlayFragment overlayFragment;
    LensListFragment lensFragment;
    BlendAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflateList(inflater, parent);
        adapter = new BlendAdapter(blendNames, getContext());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new BlendMenuListener(this)));
        return view;
    }

    /**
     * The gallery hands back the picked photo (result code 2, "SELECTED_URI", a bare path or a
     * URI); it is blended over the working image with the two-input blend and its alpha slider.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one BlendMenuListener uses for the gallery. Any other result, a
        // missing intent or a missing path leaves the screen unchanged.
        if (requestCode != 2 || resultCode != 2 || data == null || data.getStringExtra("SELECTED_URI") == null) {
            return;
        }
        Uri picked = Uri.parse(data.getStringExtra("SELECTED_URI"));
        // A value with no scheme is taken as a file path, so "/sdcard/a.jpg" becomes a file URI;
        // values that already have a scheme are used as parsed.
        if (picked.getScheme() == null) {
            picked = Uri.fromFile(new File(picked.getPath()));
        }
        Bitmap photo;
        // If the photo cannot be read, the method ends before the Apply and compare buttons
        // change.
        try {
            photo = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), picked);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        FilterPageClickListener.showApplyButtons(activity);
        // The picked photo is the second input of the blend, drawn over the working image.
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
