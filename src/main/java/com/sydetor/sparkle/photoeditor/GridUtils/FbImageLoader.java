/*
 * Fills the FbActivity's grid image views from the launch intent, then records the starting layout
 * metrics into the activity's arrays. It keeps no state of its own: it reads from and writes to
 * the activity, and the recorded sizes are only nonzero once the views have been laid out.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;

class FbImageLoader implements Runnable {
    final FbActivity activity;

    FbImageLoader(FbActivity loader)
    {
        activity = loader;
    }


    @Override
    public void run()
    {
        // Without the "image_uris" extra, no image is set, but padding and sizes are still
        // recorded below.
        if (activity.launchIntent.getParcelableArrayListExtra(
                "image_uris") !=
                null)
        {
            ArrayList<Parcelable> imageUris =
                    activity.launchIntent.getParcelableArrayListExtra(
                            "image_uris");
            // The list must hold at least imageCount URIs; URI i goes to image view i.
            for (int index = 0; index < activity.imageCount; index++) {
                activity.gridFragment.imageViews[index].setImageURI(
                        (Uri) imageUris.get(index));
            }
        }

        // Record original padding in layout views:

        for (int padSet = 0; padSet < activity.imageCount; padSet++)
        {
            activity.paddingBottom[padSet] =
                    activity.gridFragment.linearLayouts[padSet].getPaddingBottom();
            activity.paddingTop[padSet] =
                    activity.gridFragment.linearLayouts[padSet].getPaddingTop();
            activity.paddingRight[padSet] =
                    activity.gridFragment.linearLayouts[padSet].getPaddingRight();
            activity.paddingLeft[padSet] =
                    activity.gridFragment.linearLayouts[padSet].getPaddingLeft();
        }

        // Record original size of the layout views:

        for (int dimensionSet = 0; dimensionSet
                < activity.imageCount - 1; dimensionSet++)
        {
            // Stores the divider views' sizes into layoutWidths and layoutHeights, reading
            // imageCount - 1 of them; with 4 images that is indexes 0 to 2.
            activity.layoutWidths[dimensionSet] =
                    activity.gridFragment.dividerViews[dimensionSet].getWidth();
            activity.layoutHeights[dimensionSet] =
                    activity.gridFragment.dividerViews[dimensionSet].getHeight();
        }
    }
}
