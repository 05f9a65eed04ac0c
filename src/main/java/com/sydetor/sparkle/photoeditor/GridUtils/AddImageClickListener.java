/*
 * Click handler for the add-image placeholder that ImageSelectedPanelFragment.addImagePlaceholder
 * builds. It opens ImageSelectedPickerActivity, limited to one image, with request code 13, then
 * hides the placeholder and shows the cell's ImageView again.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.sydetor.sparkle.photoeditor.tedpicker.ImagePickerConfig;
import com.sydetor.sparkle.photoeditor.tedpicker.ImageSelectedPickerActivity;

class AddImageClickListener implements View.OnClickListener {
    final ImageSelectedPanelFragment activity;
    final LinearLayout imgHolder;

    AddImageClickListener(ImageSelectedPanelFragment activity, LinearLayout imgHolder){
        this.activity =  activity;
        this.imgHolder = imgHolder;
    }

    @Override
    public void onClick(View v) {
        final ImagePickerConfig config = new ImagePickerConfig();
        config.setSelectionLimit(1);

        ImageSelectedPickerActivity.setConfig(config);
        Intent intent = new Intent(activity.context, ImageSelectedPickerActivity.class);
        intent.putExtra("delete_tag", true);
        intent.putExtra("selected_img_id",activity.selectedViewId);
        // The request is started from the host Activity, not the fragment, so the result is
        // delivered to that Activity's onActivityResult. The views are switched right away, before
        // any result comes back.
        activity.activity.startActivityForResult(intent, 13);
        imgHolder.setVisibility(View.GONE);
        activity.selectedImageView.setVisibility(View.VISIBLE);
    }
}
