/*
 * Runs when the edit button's ripple finishes. It saves the cell's current bitmap as a temporary
 * JPEG and opens SydetorFeaturesActivity on that file, using request code 13, delete_tag false and
 * the cell's view id.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.Activities.SydetorDashboardActivity;
import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;

class EditClickListener implements RippleView.OnRippleCompleteListener {
    final ImageSelectedPanelFragment activity;

    EditClickListener(ImageSelectedPanelFragment activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        activity.editBitmap = null;

        // Requires the cell to show a BitmapDrawable. Another drawable type fails the cast, and an
        // empty cell gives null, which then fails at getBitmap.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.selectedImageView.getDrawable();
        activity.editBitmap = bitmapDrawable.getBitmap();

        // This call sets activity.savedImageUri, which the lines below read. The file is always
        // named edit_temp, so each edit overwrites the previous one.
        activity.saveBitmapToPictures("Photo Sparkle Editor", "edit_temp",activity.editBitmap);

        // The cell is reloaded from the saved file, so it shows the same image that the editor
        // receives.
        activity.selectedImageView.setImageURI(activity.savedImageUri);
        SydetorDashboardActivity.spinCount = 2;
        Intent intent = new Intent(activity.getActivity(),SydetorFeaturesActivity.class);

        intent.putExtra("picture", activity.savedImageUri.toString());
        intent.putExtra("delete_tag",false);
        intent.putExtra("selected_img_id",activity.selectedViewId);

        activity.activity.startActivityForResult(intent,13);
    }
}
