/*
 * Turns a tap on the portrait layout grid into a request to pick images for the matching layout.
 * onItemClick reads only the tapped position. Through the fragment it was built with, it resets
 * the fragment's shared picker to a range from 1 up to the layout's slot count and publishes that
 * picker with ImagePickerActivity.setConfig. It then builds a new intent carrying the slot count,
 * layout resource and grid_class, stores it on the fragment and starts the picker for a result.
 * Every case repeats these steps in the same order, so setConfig always comes before
 * startActivityForResult.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.tedpicker.ImagePickerActivity;

/**
 * Maps a tapped portrait layout thumbnail to an image picker launch. The position picks the layout
 * resource and how many images it holds.
 */
class PortraitLayoutClickListener implements AdapterView.OnItemClickListener {
    /**
     * Every tap reads and writes the fragment's picker and intent fields through this reference,
     * so the fragment must outlive the listener's use.
     */
    final PortraitLayoutsFragment fragment;

    PortraitLayoutClickListener(PortraitLayoutsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only position is used. adapterView, view and id are ignored, so the result depends only on
     * where the thumbnail sits in the grid.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // This only asks the VM to collect before the picker loads images, and the VM may ignore
        // it.
        System.gc();
        // Positions 0 to 14 each need a case here. A thumbnail added past 14 falls into default
        // and does nothing when tapped.
        switch (position) {
            // Trace for position 0: range 1 to 2, imageview_count 2 and the horizontal two-slot
            // layout, then the picker opens with request code 13.
            case 0:
                // A minimum of 1 lets the user go on with fewer images than the layout has slots.
                // The limit always equals imageview_count below, for example 2 for this two-slot
                // layout.
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(2);
                // setConfig is static, so the shared picker options must be set here before the
                // activity starts. The picker object itself is not put in the intent.
                ImagePickerActivity.setConfig(this.fragment.picker);
                // The intent is stored on the fragment and replaces the one from any earlier tap.
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                // When editing a case, keep imageview_count, the selection limit and the layout's
                // slot count equal.
                this.fragment.intent.putExtra("imageview_count", 2);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_horizontal_2_view);
                // Every case passes the same grid_class value. Only the layout and the counts
                // differ.
                this.fragment.intent.putExtra("grid_class", 3000);
                // All cases use request code 13, so the chosen layout travels in the intent
                // extras, not in the code.
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                // Each case ends in return, so there is no fall-through and one tap launches at
                // most one picker.
                return;
            // Differs from case 0 only in layout_id: the vertical two-slot layout with the same
            // counts.
            case 1:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(2);
                // Called after both setters, so the configuration handed over reflects this tap's
                // range, not the range from the previous tap.
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 2);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_vertical_2_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Position 2 opens the horizontal three-slot layout. Positions 3 and 4 keep the same
            // counts and swap in the up and down variants.
            case 2:
                this.fragment.picker.setSelectionMin(1);
                // The three-slot layouts at positions 2 to 4 allow up to 3 images.
                this.fragment.picker.setSelectionLimit(3);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 3);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_horizontal_3_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Same counts as position 2, with the up layout.
            case 3:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(3);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 3);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_up_3_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Same counts as position 2, with the down layout. A fourth image cannot be picked
            // here.
            case 4:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(3);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 3);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_down_3_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Position 5 starts the four-image group with the center layout. Positions 6 and 7 use
            // the equal and right layouts.
            case 5:
                this.fragment.picker.setSelectionMin(1);
                // Positions 5 to 7 are four-slot layouts.
                this.fragment.picker.setSelectionLimit(4);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 4);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_center_4_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Same counts as position 5, with the equal four-slot layout.
            case 6:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(4);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 4);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_equal_4_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Same counts as position 5, with the right four-slot layout.
            case 7:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(4);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 4);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_right_4_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Trace for position 8: range 1 to 5, imageview_count 5 and the side layout.
            case 8:
                this.fragment.picker.setSelectionMin(1);
                // Only position 8 uses a five-slot layout.
                this.fragment.picker.setSelectionLimit(5);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 5);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_side_5_horizontal_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Position 9 opens the center six-slot layout. Positions 10 and 11 keep the same
            // counts and use the equal and zigzag variants.
            case 9:
                this.fragment.picker.setSelectionMin(1);
                // Positions 9 to 11 are six-slot layouts.
                this.fragment.picker.setSelectionLimit(6);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 6);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_center_6_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Same counts as position 9, with the equal six-slot layout.
            case 10:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(6);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 6);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_equal_6_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Same counts as position 9, with the zigzag six-slot layout.
            case 11:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(6);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 6);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_zigzag_6_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // The line layout with seven slots. Position 13 swaps in the zigzag seven-slot layout
            // with the same counts.
            case 12:
                this.fragment.picker.setSelectionMin(1);
                // Positions 12 and 13 take seven images, and position 14 below takes eight.
                this.fragment.picker.setSelectionLimit(7);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 7);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_7_line_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Same counts as position 12, with the zigzag seven-slot layout.
            case 13:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(7);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 7);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_zigzag_7_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // The last handled position: the equal eight-slot layout with range 1 to 8, the
            // largest limit this listener sets.
            case 14:
                this.fragment.picker.setSelectionMin(1);
                this.fragment.picker.setSelectionLimit(8);
                ImagePickerActivity.setConfig(this.fragment.picker);
                this.fragment.intent = new Intent(this.fragment.getActivity(), ImagePickerActivity.class);
                this.fragment.intent.putExtra("imageview_count", 8);
                this.fragment.intent.putExtra("layout_id", R.layout.potrait_equal_8_view);
                this.fragment.intent.putExtra("grid_class", 3000);
                this.fragment.startActivityForResult(this.fragment.intent, 13);
                return;
            // Any other position returns without launching anything.
            default:
                // Nothing is written to the fragment here, so its picker and intent keep whatever
                // the previous tap set.
                return;
        }
    }
}
