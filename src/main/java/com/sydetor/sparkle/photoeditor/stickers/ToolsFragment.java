/*
 * Builds the Tools strip on the list that inflateList provides. The list starts on the tools
 * adapter, while the rotate and mask adapters are made up front so that the tap handler can swap
 * them in. Every tap reaches ToolItemClickListener, which is built with this fragment, through
 * RecyclerTapListener. onDestroyView undoes all of this: it detaches the list, empties container,
 * resets the static selection and lets each adapter drop its context.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.FusionAdapter;
import com.sydetor.sparkle.photoeditor.adapters.RotateAdapter;
import com.sydetor.sparkle.photoeditor.adapters.ToolsListAdapter;

/**
 * Tools menu (main menu position 2, featureMode 2). The list shows the tools (ToolsListAdapter);
 * Rotate and Mask swap in their own short lists (RotateAdapter, FusionAdapter), whose first row
 * swaps the tools back. Taps go to ToolItemClickListener.
 */
public class ToolsFragment extends HorizontalListFragment {
    /**
     * Selection of the tools list, -999 for none; static, so reset when the view goes.
     */
    public static int selectedIndex = -999;
    /** Order must match ToolItemClickListener's cases; "Tools" is the back row. */
    String[] toolNames = {"Tools", "Crop", "Rotate", "Rgb", "Ripple", "Noise", "Mix", "Square", "Mask", "Pixel"};
    /**
     * Parallel to toolNames, index for index; every tool shares one icon, and only the back row at
     * index 0 differs.
     */
    int[] toolIcons = {R.drawable.back_icn, R.drawable.tools_svg, R.drawable.tools_svg, R.drawable.tools_svg,
            R.drawable.tools_svg, R.drawable.tools_svg, R.drawable.tools_svg, R.drawable.tools_svg,
            R.drawable.tools_svg, R.drawable.tools_svg};
    /** "flip_rotate" is the row back to the tools. */
    String[] rotateNames = {"flip_rotate", "Right", "Left"};
    /**
     * Same length and order as rotateNames; boxed Integer because that is the array type
     * RotateAdapter is given.
     */
    Integer[] rotateIcons = {R.drawable.back_icn, R.drawable.tools_svg, R.drawable.tools_svg};
    /** "Fusion" is the row back to the tools; row n keeps channel mask level n. */
    String[] maskNames = {"Fusion", "Red", "Green", "Blue"};
    int[] maskIcons = {R.drawable.back_icn, R.drawable.tools_svg, R.drawable.tools_svg, R.drawable.tools_svg};
    /**
     * All three adapters are created in onCreateView and live as long as the view, so they are
     * null before it runs.
     */
    ToolsListAdapter adapter;
    RotateAdapter rotateAdapter;
    FusionAdapter maskAdapter;
    CropOptionsFragment cropOptionsFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // listView and container are used only after inflateList has run, so it must come before
        // the adapters are attached.
        View view = inflateList(inflater, parent);
        adapter = new ToolsListAdapter(toolIcons, toolNames, getContext());
        rotateAdapter = new RotateAdapter(rotateIcons, getContext(), rotateNames);
        maskAdapter = new FusionAdapter(maskNames, maskIcons, getContext());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new ToolItemClickListener(this)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectedIndex = -999;
        // The list is detached first, so it no longer asks the adapter for rows once the adapters
        // release their context below.
        listView.setAdapter(null);
        container.removeAllViews();
        adapter.releaseContext();
        rotateAdapter.clearContext();
        maskAdapter.clearContext();
    }
}
