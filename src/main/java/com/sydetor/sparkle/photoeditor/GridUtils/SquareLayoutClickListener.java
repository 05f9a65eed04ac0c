/*
 * Maps a tap on one of twenty-eight square grid layout items to a launch of ImagePickerActivity
 * set up for that layout. Every position takes the same steps on the owning SquareLayoutsFragment:
 * set pickerOptions to a minimum of 1 and a limit equal to the layout's image count, then pass the
 * options to ImagePickerActivity.setConfig. It then builds a new Intent with imageview_count,
 * layout_id and grid_class 1000, stores it in fragment.intent and starts it for result with
 * request code 13. Positions are ordered by image count, from two images at positions 0 and 1 up
 * to eight at positions 26 and 27.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.tedpicker.ImagePickerActivity;

/**
 * Unlike FbLayoutClickListener, no garbage collection is requested before the picker is launched.
 */
class SquareLayoutClickListener implements AdapterView.OnItemClickListener {

    /**
     * Owning fragment: holds pickerOptions and the intent slot, supplies the activity context, and
     * receives the result for request code 13 in its onActivityResult.
     */
    final SquareLayoutsFragment fragment;

    SquareLayoutClickListener(SquareLayoutsFragment squareGrid)
    {
        fragment = squareGrid;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // Each position opens the image picker for one square grid layout
        switch ( position )
        {
            // Position 0 is the two-image vertical split; selection runs from 1 to 2 pictures.
            case 0:
                // The minimum is 1 for every position, so the picker accepts fewer pictures than
                // the grid has cells; the limit caps the selection at the cell count.
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(2);
                // setConfig is handed the options only after both bounds are set, and before the
                // Intent is started.
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                // A fresh Intent replaces fragment.intent on each tap, so the field always refers
                // to the latest launch.
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                // imageview_count always equals the selection limit in this listener: 2 here, 8 at
                // position 27.
                fragment.intent.putExtra("imageview_count",
                        2);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_vertical_2_view);
                // grid_class is 1000 for every square layout; the fb listener sends 4000 for its
                // layouts.
                fragment.intent.putExtra("grid_class",
                        1000);
                // Request code 13 is the same for all positions; only layout_id and
                // imageview_count tell them apart.
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Position 1 is the two-image horizontal split, with the same bounds as position 0.
            case 1:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(2);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        2);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_horizontal_2_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Positions 2 to 7 are the six three-image layouts; this is the horizontal split,
            // limit 3.
            case 2:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(3);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        3);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_horizontal_3_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Three-image vertical split, same bounds as position 2 with only layout_id changed.
            case 3:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(3);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        3);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_vertical_3_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);

                break;

            // Three images, left variant of the layout.
            case 4:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(3);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        3);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_left_3_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Three images, right variant, mirroring position 4.
            case 5:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(3);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        3);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_right_3_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Three images, down variant.
            case 6:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(3);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        3);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_down_3_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Up variant, the last three-image layout; position 8 starts the four-image group.
            case 7:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(3);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        3);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_up_3_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Positions 8 to 13 take four images; this is the centered arrangement, with selection
            // from 1 to 4.
            case 8:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(4);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        4);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_center_4_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Four equal cells; limit and imageview_count are both 4.
            case 9:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(4);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        4);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_equal_4_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Four images, left variant.
            case 10:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(4);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        4);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_left_4_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Four images, right variant, mirroring position 10.
            case 11:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(4);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        4);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_right_4_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Four images, up variant.
            case 12:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(4);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        4);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_up_4_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Down variant, the last four-image layout; position 14 starts the five-image group.
            case 13:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(4);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        4);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_down_4_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Positions 14 to 17 take five images; this is the centered horizontal layout.
            case 14:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(5);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        5);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_center_5_horizontal_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Five images, centered vertical layout.
            case 15:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(5);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        5);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_center_5_vertical_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Five images, side horizontal layout.
            case 16:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(5);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        5);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_side_5_horizontal_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Side vertical layout, the last of the five-image group.
            case 17:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(5);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        5);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_side_5_vertical_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Positions 18 to 21 take six images; this is the centered horizontal layout,
            // selection 1 to 6.
            case 18:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(6);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                     ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                     6);
                fragment.intent.putExtra("layout_id",
                     R.layout.square_center_6_horizontal_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Six images, centered vertical layout.
            case 19:
                    fragment.pickerOptions.setSelectionMin(1);
                    fragment.pickerOptions.setSelectionLimit(6);
                    ImagePickerActivity.setConfig( fragment.pickerOptions );
                    fragment.intent = new Intent(fragment.getActivity(),
                            ImagePickerActivity.class);
                    fragment.intent.putExtra("imageview_count",
                            6);
                    fragment.intent.putExtra("layout_id",
                            R.layout.square_center_6_vertical_view);
                    fragment.intent.putExtra("grid_class",
                            1000);
                    fragment.startActivityForResult(fragment.intent,
                            13);
                break;

            // Six images, horizontal layout.
            case 20:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(6);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        6);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_horizontal_6_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Vertical layout, the last of the six-image group.
            case 21:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(6);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        6);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_vertical_6_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Positions 22 to 25 take seven images; this is the centered horizontal layout.
            case 22:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(7);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        7);
                    fragment.intent.putExtra("layout_id",
                            R.layout.square_center_7_horizontal_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Seven images, centered vertical layout.
            case 23:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(7);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        7);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_center_7_vertical_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Seven images, side horizontal layout.
            case 24:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(7);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        7);
                    fragment.intent.putExtra("layout_id",
                            R.layout.square_side_7_horizontal_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Side vertical layout, the last of the seven-image group.
            case 25:
                    fragment.pickerOptions.setSelectionMin(1);
                    fragment.pickerOptions.setSelectionLimit(7);
                    ImagePickerActivity.setConfig( fragment.pickerOptions );
                    fragment.intent = new Intent(fragment.getActivity(),
                            ImagePickerActivity.class);
                    fragment.intent.putExtra("imageview_count",
                            7);
                    fragment.intent.putExtra("layout_id",
                            R.layout.square_side_7_vertical_view);
                    fragment.intent.putExtra("grid_class",
                            1000);
                    fragment.startActivityForResult(fragment.intent,
                            13);
                break;

            // Positions 26 and 27 take eight images, the highest limit this listener sets; this is
            // the horizontal layout.
            case 26:
                    fragment.pickerOptions.setSelectionMin(1);
                    fragment.pickerOptions.setSelectionLimit(8);
                    ImagePickerActivity.setConfig( fragment.pickerOptions );
                    fragment.intent = new Intent(fragment.getActivity(),
                            ImagePickerActivity.class);
                    fragment.intent.putExtra("imageview_count",
                            8);
                    fragment.intent.putExtra("layout_id",
                            R.layout.square_horizontal_8_view);
                    fragment.intent.putExtra("grid_class",
                            1000);
                    fragment.startActivityForResult(fragment.intent,
                            13);
                break;

            // Vertical eight-image layout, the highest position handled.
            case 27:
                fragment.pickerOptions.setSelectionMin(1);
                fragment.pickerOptions.setSelectionLimit(8);
                ImagePickerActivity.setConfig( fragment.pickerOptions );
                fragment.intent = new Intent(fragment.getActivity(),
                        ImagePickerActivity.class);
                fragment.intent.putExtra("imageview_count",
                        8);
                fragment.intent.putExtra("layout_id",
                        R.layout.square_vertical_8_view);
                fragment.intent.putExtra("grid_class",
                        1000);
                fragment.startActivityForResult(fragment.intent,
                        13);
                break;

            // Position 28 and above, or any other unmatched value, launches nothing and leaves
            // fragment.intent unchanged.
            default:
                break;
        }

    }
}
