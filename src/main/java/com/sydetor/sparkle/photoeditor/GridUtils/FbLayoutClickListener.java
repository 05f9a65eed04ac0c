/*
 * Turns a tap on one of twelve fb grid layout items into a launch of ImagePickerActivity set up
 * for that layout. Each position sets the owning FbLayoutsFragment's picker options to a minimum
 * of 1 and a limit equal to the layout's image count. It then passes them to
 * ImagePickerActivity.setConfig and builds a new Intent carrying imageview_count, layout_id and
 * grid_class 4000. The Intent is stored in fragment.intent and started for result with request
 * code 13, so the result returns to the fragment's onActivityResult, not to this listener.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.tedpicker.ImagePickerActivity;

class FbLayoutClickListener implements AdapterView.OnItemClickListener {

     /**
      * Owning fragment: supplies the picker options, the intent slot and the activity context, and
      * receives the picker's result.
      */
     final FbLayoutsFragment fragment;

     FbLayoutClickListener ( FbLayoutsFragment fbGrid )
     {
         fragment = fbGrid;
     }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Asks the runtime for a garbage collection before the picker opens; the runtime treats
        // this as a hint and may skip it.
        System.gc();

        // Each position opens the image picker for one fb grid layout
        switch (position)
        {
            // Position 0 is the two-image vertical layout, so selection runs from 1 to 2 pictures
            // and imageview_count is 2; every case keeps the limit equal to imageview_count.
            case 0:
                // Both bounds are set on fragment.picker before it is handed to setConfig, and
                // setConfig runs before the Intent is started.
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(2);
                ImagePickerActivity.setConfig( fragment.picker );
                // A new Intent replaces fragment.intent on every tap, so the field always refers
                // to the most recent launch.
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 2);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_vertical_2_view);
                // Every fb position sends grid_class 4000, while the square listener sends 1000
                // for its layouts.
                fragment.intent.putExtra("grid_class", 4000);
                // Request code 13 is shared by all positions; the chosen layout is told apart only
                // by the extras.
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Position 1 is the three-image vertical layout, limit 3.
            case 1:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(3);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 3);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_vertical_3_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Positions 2 and 3 both take four images and differ only in layout_id: an equal split
            // here, a vertical one at position 3.
            case 2:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(4);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 4);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_equal_4_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Same bounds as position 2, with the vertical four-image layout.
            case 3:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(4);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 4);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_vertical_4_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Positions 4 to 6 are the five-image layouts: centered vertical here, then side left
            // and side right.
            case 4:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(5);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 5);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_center_5_vertical_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Five images, side layout with the left-hand variant.
            case 5:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(5);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 5);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_side_5_left_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Positions 7 to 9 take six images: centered here, then side left and side right.
            case 6:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(5);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 5);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_side_5_right_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            case 7:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(6);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 6);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_center_6_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Six images, side left variant.
            case 8:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(6);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 6);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_side_6_left_view);
                fragment.intent.putExtra("grid_class", 4000);
                    fragment.startActivityForResult(fragment.intent,
                            13);
                break;

            // Six images, side right variant, the last of the six-image group.
            case 9:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(6);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count", 6);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_side_6_right_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Position 10 is the only seven-image fb layout.
            case 10:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(7);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        7);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_7_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Position 11 takes eight images, the highest limit this listener sets.
            case 11:
                fragment.picker.setSelectionMin(1);
                fragment.picker.setSelectionLimit(8);
                ImagePickerActivity.setConfig( fragment.picker );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        8);
                fragment.intent.putExtra("layout_id",
                        R.layout.fb_8_view);
                fragment.intent.putExtra("grid_class", 4000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;


            // Any other position opens nothing and leaves fragment.intent as it was.
            default:
                break;
        }
    }
}
