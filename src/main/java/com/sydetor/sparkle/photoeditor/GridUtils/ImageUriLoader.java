/*
 * Runnable that fills the grid and snapshots its layout into the activity. It sets each image view
 * from the "image_uris" extra of the activity's intent. It then copies each cell's four paddings
 * and each divider's width and height into the activity's arrays. getWidth and getHeight return 0
 * until the views have been laid out, so the recorded sizes depend on when this runs.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.net.Uri;

import java.util.ArrayList;

class ImageUriLoader  implements Runnable{
    final PotraitActivity activity;
    ImageUriLoader(PotraitActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // Without the extra, the images are left as they are, but the measurements below are still
        // taken.
        if (activity.intent.getParcelableArrayListExtra("image_uris") != null) {
            ArrayList<Uri> uris = activity.intent.getParcelableArrayListExtra("image_uris");
            // The list must hold at least imageCount URIs; a shorter list makes get throw
            // IndexOutOfBoundsException.
            for (int i = 0; i < activity.imageCount; i++) {
                activity.gridFragment.imageViews[i].setImageURI(uris.get(i));
            }
        }

        for (int i = 0; i < activity.imageCount; i++) {
            activity.paddingBottom[i] = activity.gridFragment.linearLayouts[i].getPaddingBottom();
            activity.paddingTop[i] = activity.gridFragment.linearLayouts[i].getPaddingTop();
            activity.paddingRight[i] = activity.gridFragment.linearLayouts[i].getPaddingRight();
            activity.paddingLeft[i] = activity.gridFragment.linearLayouts[i].getPaddingLeft();
        }
        // Dividers number imageCount - 1, matching the divider loop in ColorConfirmListener.
        for (int i = 0; i < activity.imageCount - 1; i++) {
            activity.borderWidths[i] = activity.gridFragment.dividerViews[i].getWidth();
            activity.borderHeights[i] = activity.gridFragment.dividerViews[i].getHeight();
        }
    }
}
