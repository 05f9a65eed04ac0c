/*
 * Sets up the activity's grid state from the activity's own fields. It first loads the images
 * passed in the launch intent's image_uris extra into the fragment's image views. It then copies
 * each cell layout's four paddings, and each divider's current width and height, into the
 * activity's arrays. The fragment views and those arrays must already exist and hold at least
 * imageCount entries, or imageCount minus one for the divider arrays.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;

class SquareInitRunnable implements Runnable {
    final SquareActivity activity;

    SquareInitRunnable(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int i;
        // When the extra is absent, the image views keep their current content, but paddings and
        // divider sizes are still recorded.
        if (this.activity.launchIntent.getParcelableArrayListExtra("image_uris") != null) {
            ArrayList<Parcelable> uris = this.activity.launchIntent.getParcelableArrayListExtra("image_uris");
            // The list must hold at least imageCount URIs, or get throws
            // IndexOutOfBoundsException.
            for (i = 0; i < this.activity.imageCount; i++) {
                this.activity.gridFragment.imageViews[i].setImageURI((Uri) uris.get(i));
            }
        }
        for (i = 0; i < this.activity.imageCount; i++) {
            this.activity.paddingBottoms[i] = this.activity.gridFragment.linearLayouts[i].getPaddingBottom();
            this.activity.paddingTops[i] = this.activity.gridFragment.linearLayouts[i].getPaddingTop();
            this.activity.paddingRights[i] = this.activity.gridFragment.linearLayouts[i].getPaddingRight();
            this.activity.paddingLefts[i] = this.activity.gridFragment.linearLayouts[i].getPaddingLeft();
        }
        // Only the first imageCount - 1 dividers are read; for example, 4 images read dividers 0 to 2.
        for (i = 0; i < this.activity.imageCount - 1; i++) {
            // getWidth and getHeight return 0 for a view that has not been laid out yet, so the
            // stored sizes are only real if this runs after layout.
            this.activity.dividerWidths[i] = this.activity.gridFragment.dividerViews[i].getWidth();
            this.activity.dividerHeights[i] = this.activity.gridFragment.dividerViews[i].getHeight();
        }
    }
}
