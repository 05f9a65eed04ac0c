/*
 * Shows a grid of landscape layout icons and releases its views when the view is destroyed.
 * onCreateView inflates the grid screen, builds a LandscapeGridAdapter over iconIds and passes
 * this fragment to a LandscapeLayoutClickListener. onDestroyView undoes that in a fixed order:
 * detach the adapter, walk and empty the view tree, then release the adapter. The gridView,
 * adapter and container fields carry state between the two methods, so onDestroyView assumes
 * onCreateView has already run.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.tedpicker.ImagePickerConfig;

/**
 * Shows the layout icons in a GridView. Taps are handled by LandscapeLayoutClickListener.
 */
public class LandscapeLayoutsFragment extends Fragment {
    /**
     * Kept as a field because onDestroyView detaches the adapter from it. It stays null until
     * onCreateView runs.
     */
    private GridView gridView;
    /**
     * Created in onCreateView and released in onDestroyView, but only after the grid has stopped
     * using it.
     */
    LandscapeGridAdapter adapter;
    RelativeLayout container;

    Intent intent;
    private final int requestCode = 13;
    ImagePickerConfig pickerConfig = new ImagePickerConfig();

    /**
     * Grid positions follow this array's order, so reordering it changes what each position shows.
     */
    Integer[] iconIds = { R.drawable.landscape_vertical_2_view, R.drawable.landscape_vertical_3_view, R.drawable.landscape_right_3_view,
            R.drawable.lanscape_left_3_view, R.drawable.lanscape_equal_4_view,R.drawable.landscape_center_5_vertical_view,
            R.drawable.lanscape_side_5_right_view,R.drawable.lanscape_side_5_left_view, R.drawable.landscape_center_6_view,R.drawable.landscape_equal_6_view,
            R.drawable.landscape_zigzag_6_view,R.drawable.landscape_left_top_6_view, R.drawable.landscape_right_bottom_6_view,
            R.drawable.landscape_side_7_horizontal_view, R.drawable.landscape_horizontal_8_view};


    /**
     * The framework re-creates fragments through a public no-argument constructor.
     */
    public LandscapeLayoutsFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false, so the view comes back unattached and the fragment manager adds
        // it to the parent.
        View view = inflater.inflate(R.layout.grid_fb_list,container,false);

        gridView = (GridView) view.findViewById(R.id.gridView_fb);
        // The this. prefix assigns the field, which the method parameter of the same name shadows
        // here. The field holds the root found in the inflated layout, which onDestroyView clears.
        this.container = (RelativeLayout) view.findViewById(R.id.fb_main_container);
        adapter = new LandscapeGridAdapter(iconIds,getContext());

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new LandscapeLayoutClickListener(this));

        return view;
    }

    /**
     * Recursively detaches background callbacks and image bitmaps. AdapterViews keep their
     * children, because AdapterView.removeAllViews throws UnsupportedOperationException.
     */
    private void clearViewTree(View view) {
        // Dropping the drawable's callback stops the drawable from keeping a reference to this
        // view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // Only ImageView bitmaps are cleared. A ViewGroup first recurses into every child, so a
        // group is emptied only after its whole subtree has been visited.
        if (view instanceof ImageView){
            ((ImageView) view).setImageBitmap(null);
        }
        else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                clearViewTree(vg.getChildAt(i));
            }
            if ( !(view instanceof AdapterView) ) {
                vg.removeAllViews();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the tree is cleared, since the GridView's own children
        // cannot be removed directly.
        gridView.setAdapter(null);
        // container is set only in onCreateView, so this pass relies on the view having been
        // created. The GridView inside it is reached as a child and keeps its cells.
        clearViewTree(container);
        container.removeAllViews(); //after the pass, so that it reaches the children

        // Called after the grid no longer uses the adapter.
        adapter.release();

        // Runtime.gc only requests a collection, and the VM may ignore it.
        Runtime.getRuntime().gc();
    }
}
