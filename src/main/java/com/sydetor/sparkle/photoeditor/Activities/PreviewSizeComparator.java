/*
 * Orders Camera.Size objects by pixel area, smallest first. Sizes of equal area compare as equal
 * whatever their shape.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.hardware.Camera;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class PreviewSizeComparator implements Comparator {
    final SydetorCameraActivity activity;

    PreviewSizeComparator(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object arg1, Object arg2) {
        return compareSizes((Camera.Size) arg1, (Camera.Size) arg2);
    }

    public int compareSizes(Camera.Size size1, Camera.Size size2) {
        int area1 = size1.width * size1.height;
        int area2 = size2.width * size2.height;

        // The areas are compared directly instead of subtracted: 640x480 (307200) against 1280x720
        // (921600) gives -1.
        if (area1 < area2) {
            return -1;
        }
        if (area1 > area2) {
            return 1;
        }
        return 0;
    }
}
