/*
 * Builds the texture page on the shared horizontal list. FillPatternAdapter gets the textures
 * array, and TextureClickListener gets the fragment, reading textures and adapter back from it on
 * each tap. onDestroyView detaches the adapter, empties the container and clears the adapter's
 * context.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.FillPatternAdapter;

/**
 * Filters page: textures. A tapped texture is blended over the working image with its opacity
 * slider (showOpacityPopup), through TextureClickListener.
 */
public class TextureFilterFragment extends HorizontalListFragment {
    /**
     * Selection of the texture list (FillPatternAdapter), -999 for none; static, so reset when the
     * view goes.
     */
    public static int selectedIndex = -999;
    /** The raster textures; each is shown as its own thumbnail and decoded for the blend. */
    int[] textures = {R.drawable.iceland_hardlight, R.drawable.hazel__screen, R.drawable.metal_overlay,
            R.drawable.red_grunge_screen, R.drawable.soft__leak__screen, R.drawable.kryptonite_overlay,
            R.drawable.morning_overlay, R.drawable.paint_overlay, R.drawable.scratches_overlay};
    /**
     * Null after onDestroyView until onCreateView creates a new one.
     */
    FillPatternAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflateList(inflater, parent);
        // There is no back row: list position i is textures[i], so position 0 is the first
        // texture.
        adapter = new FillPatternAdapter(textures, getContext());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new TextureClickListener(this)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectedIndex = -999;
        listView.setAdapter(null);
        container.removeAllViews();
        adapter.clearContext();
        adapter = null;
    }
}
