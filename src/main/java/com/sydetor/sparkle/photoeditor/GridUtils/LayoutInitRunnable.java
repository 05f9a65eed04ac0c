/*
 * Loads the launch intent's image URIs into the grid cells. It then records each cell's padding
 * and each divider's width and height into LandscapeActivity's arrays. getWidth and getHeight are
 * 0 until layout has run, so this must run after the grid is laid out.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.net.Uri;

import java.util.ArrayList;

class LayoutInitRunnable implements Runnable {
    final LandscapeActivity activity;

    LayoutInitRunnable(LandscapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.launchIntent.<Uri>getParcelableArrayListExtra("image_uris") != null) {
            ArrayList<Uri> imageUris = activity.launchIntent.getParcelableArrayListExtra("image_uris");
            // image_uris must hold at least imageCount entries; for imageCount 3, indices 0 to 2
            // are read. Fewer entries throw IndexOutOfBoundsException.
            for (int k = 0; k < activity.imageCount; k++) {
                activity.gridFragment.imageViews[k].setImageURI(imageUris.get(k));
            }

        }
        for (int k = 0;k < activity.imageCount;k ++){
            // The four padding arrays have one slot per cell, indexed the same way as
            // linearLayouts.
            activity.paddingBottom[k] = activity.gridFragment.linearLayouts[k].getPaddingBottom();
            activity.paddingTop[k] = activity.gridFragment.linearLayouts[k].getPaddingTop();
            activity.paddingRight[k] = activity.gridFragment.linearLayouts[k].getPaddingRight();
            activity.paddingLeft[k] = activity.gridFragment.linearLayouts[k].getPaddingLeft();
        }
        // Only imageCount - 1 dividers exist, so layoutWidths and layoutHeights use one slot per
        // divider.
        for (int k = 0;k < activity.imageCount -1;k ++){
            activity.layoutWidths[k] =  activity.gridFragment.dividerViews[k].getWidth();
            activity.layoutHeights[k] =  activity.gridFragment.dividerViews[k].getHeight();
        }
    }
}
