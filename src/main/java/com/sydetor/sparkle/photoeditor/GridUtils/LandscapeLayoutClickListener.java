/*
 * Turns a tap in the landscape layout list into an image-picker launch. The position selects a
 * layout resource and cell count, and the shared picker config gets that count as its limit and is
 * installed statically on ImagePickerActivity. The intent carries the count, the layout and the
 * host code 2000. The picker is started from the fragment with request 13, so the fragment
 * receives the result.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.tedpicker.ImagePickerActivity;

/**
 * Opens the image picker for the layout tapped in the fragment's layout list. It passes along how
 * many photos that layout holds and which layout resource to fill.
 */
class LandscapeLayoutClickListener implements AdapterView.OnItemClickListener {

    /**
     * The list fragment whose pickerConfig and intent fields every tap overwrites.
     */
    final LandscapeLayoutsFragment fragment;

    LandscapeLayoutClickListener(LandscapeLayoutsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every handled case does the same steps. It sets a picker minimum of 1 and a maximum equal to
     * the layout's cell count, pushes the config, then starts the picker for a result.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Asks for a collection before the picker loads images. This is only a hint to the
        // runtime.
        System.gc();

        // The case number is the adapter position, so reordering the list items changes which
        // layout each tap opens. Positions above 14 match no case and do nothing. Cells by
        // position: 0 holds 2, 1 to 3 hold 3, 4 holds 4, 5 to 7 hold 5, 8 to 12 hold 6, 13 holds 7
        // and 14 holds 8.
        switch (position) {
            // Position 0 is the only two-cell layout; limit and imageview_count are both 2.
            case 0:
                // Logged at error level on every tap, with the tag _!potrait shared by all cases.
                Log.e("_!potrait", "position=" + position);

                // fragment.pickerConfig is one shared object changed on every tap, so its limits
                // always reflect the last tapped layout. setConfig runs before
                // startActivityForResult so the launch sees these values.
                fragment.pickerConfig.setSelectionMin(1);
                // With the minimum at 1, the picker may return 1 or 2 photos here, while
                // imageview_count stays 2.
                fragment.pickerConfig.setSelectionLimit(2);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                // Each tap replaces fragment.intent with a new intent. The previous one is never
                // reused.
                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                // Keep imageview_count equal to the selection limit above. Otherwise the number of
                // picked photos and the number of cells in the layout can differ.
                fragment.intent.putExtra("imageview_count", 2);
                fragment.intent.putExtra("layout_id", R.layout.landscape_vertical_2_view);
                // grid_class is 2000 in every case here. Only the layout resource and the count
                // vary between positions.
                fragment.intent.putExtra("grid_class", 2000);
                // All cases share request code 13, so the code alone cannot tell which layout was
                // chosen. The extras carry that.
                fragment.startActivityForResult(fragment.intent, 13);
                break;
            // Position 1: up to three photos into landscape_vertical_3_view. Positions 1, 2 and 3
            // send identical counts, so layout_id is the only extra that tells them apart.
            case 1:
                Log.e("_!potrait", "position=" + position);
                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(3);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 3);
                fragment.intent.putExtra("layout_id", R.layout.landscape_vertical_3_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);
                break;
            // Position 2: the same limit of 3 as position 1, with layout landscape_right_3_view.
            case 2:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(3);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 3);
                fragment.intent.putExtra("layout_id", R.layout.landscape_right_3_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);

                break;

            // Position 3: limit 3, with layout lanscape_left_3_view; the resource name is spelled
            // this way and must be used as is.
            case 3:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(3);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 3);
                fragment.intent.putExtra("layout_id", R.layout.lanscape_left_3_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);

                break;
            // Position 4 is the only four-cell layout: limit and count 4, layout
            // lanscape_equal_4_view.
            case 4:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(4);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 4);
                fragment.intent.putExtra("layout_id", R.layout.lanscape_equal_4_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);
                break;
            // Position 5 is the first of three five-cell layouts (positions 5 to 7), each sending
            // a limit and count of 5.
            case 5:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(5);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 5);
                fragment.intent.putExtra("layout_id", R.layout.landscape_center_5_vertical_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);
                break;
            // Position 6: limit 5, with layout lanscape_side_5_right_view.
            case 6:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(5);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 5);
                fragment.intent.putExtra("layout_id", R.layout.lanscape_side_5_right_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);

                break;
            // Position 7: limit 5, with layout lanscape_side_5_left_view.
            case 7:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(5);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 5);
                fragment.intent.putExtra("layout_id", R.layout.lanscape_side_5_left_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);

                break;
            // Position 8 is the first of five six-cell layouts (positions 8 to 12), every one
            // sending a limit and count of 6.
            case 8:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(6);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 6);
                fragment.intent.putExtra("layout_id", R.layout.landscape_center_6_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);
                break;
            // Position 9, traced: limit 6, imageview_count 6, layout landscape_equal_6_view,
            // grid_class 2000, request 13.
            case 9:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(6);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 6);
                fragment.intent.putExtra("layout_id", R.layout.landscape_equal_6_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);
                break;
            // Position 10: limit 6, with layout landscape_zigzag_6_view.
            case 10:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(6);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 6);
                fragment.intent.putExtra("layout_id", R.layout.landscape_zigzag_6_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);
                break;

            // Position 11: limit 6, with layout landscape_left_top_6_view.
            case 11:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(6);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 6);
                fragment.intent.putExtra("layout_id", R.layout.landscape_left_top_6_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);

                break;
            // Position 12 is the last six-cell case, with layout landscape_right_bottom_6_view.
            case 12:
                Log.e("_!potrait", "position=" + position);
                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(6);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 6);
                fragment.intent.putExtra("layout_id", R.layout.landscape_right_bottom_6_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);

                break;

            // Position 13 is the only seven-cell layout: limit and count 7.
            case 13:
                Log.e("_!potrait", "position=" + position);
                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(7);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 7);
                fragment.intent.putExtra("layout_id", R.layout.landscape_side_7_horizontal_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);
                break;

            // Position 14 is the highest handled position and the only eight-cell layout. Eight is
            // also the most cells LandscapeActivity's padding arrays can hold.
            case 14:
                Log.e("_!potrait", "position=" + position);

                fragment.pickerConfig.setSelectionMin(1);
                fragment.pickerConfig.setSelectionLimit(8);
                ImagePickerActivity.setConfig(fragment.pickerConfig);

                fragment.intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 8);
                fragment.intent.putExtra("layout_id", R.layout.landscape_horizontal_8_view);
                fragment.intent.putExtra("grid_class", 2000);
                fragment.startActivityForResult(fragment.intent, 13);

                break;
        }
    }
}
