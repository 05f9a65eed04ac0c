/*
 * Handles taps on the crop options list. Each tap clears the previous item's selected state and
 * switches the activity from its image view to its crop view, reloading imageUri into it. Position
 * 0 undoes that switch and hands control to the activity's back handling. Positions 1 to 5 set a
 * crop ratio through the activity. The tapped view is then remembered so the next tap can unselect
 * it.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.view.View;
import android.widget.ImageView;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;

class CropItemClickListener implements ItemClickListener {
    final CropOptionsFragment cropOptions;

    CropItemClickListener(CropOptionsFragment cropOptionsFragment) {
        this.cropOptions = cropOptionsFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // selectedView is null before the first tap, so there is nothing to unselect yet.
        if (cropOptions.selectedView != null) {
            cropOptions.selectedView.setSelected(false);
        }
        // Shared toolbar state for every crop tap: compare, reset and save hidden, apply shown.
        cropOptions.activity.compareIcon.setVisibility(ImageView.INVISIBLE);
        cropOptions.activity.resetRipple.setVisibility(RippleView.INVISIBLE);
        // Every tap switches to cropView and reloads imageUri asynchronously, including taps
        // that only change the ratio.
        cropOptions.activity.cropView.setVisibility(View.VISIBLE);
        cropOptions.activity.imageView.setVisibility(ImageView.INVISIBLE);
        cropOptions.activity.cropView.setImageUriAsync(cropOptions.activity.imageUri);
        cropOptions.activity.applyRipple.setVisibility(RippleView.VISIBLE);
        cropOptions.activity.saveRipple.setVisibility(RippleView.INVISIBLE);
        System.gc();
        // Positions follow cropThumbs in CropOptionsFragment: 0 back, 1 free, 2 square, 3 four by
        // three, 4 nine by sixteen, 5 sixteen by nine.
        switch (position){
            case 0:
                view.setSelected(true);
                cropOptions.getFragmentManager().beginTransaction();
                // Case 0 reverts the crop view switch made above, clears the activity's cropping
                // flag and then runs the activity's back handling.
                cropOptions.activity.cropView.setVisibility(View.INVISIBLE);
                cropOptions.activity.imageView.setVisibility(ImageView.VISIBLE);
                cropOptions.activity.cropping = false;
                cropOptions.getActivity().onBackPressed();
                break;
            case 1:
                view.setSelected(true);
                cropOptions.activity.setCropRatioFree();
                break;
            case 2:
                view.setSelected(true);
                cropOptions.activity.setCropRatioSquare();
                break;
            case 3:
                view.setSelected(true);
                cropOptions.activity.setCropRatioFourThree();
                break;
            case 4:
                view.setSelected(true);
                cropOptions.activity.setCropRatioNineSixteen();
                break;
            case 5:
                view.setSelected(true);
                cropOptions.activity.setCropRatioSixteenNine();
                break;
        }
        // Stored for every tap, including back, so the next tap can clear its selected state.
        cropOptions.selectedView = view;
    }
}
