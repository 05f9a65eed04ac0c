/*
 * Passes the position of each grid cell click to toggleImage; the position indexes imagePaths, the
 * same list the adapter shows.
 */
package com.sydetor.sparkle.photoeditor.tedpicker;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerActivity activity;

    PickerItemClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.toggleImage(position);
    }
}
