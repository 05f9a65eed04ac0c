/*
 * Stand-in for the CWAC camera preview view (a camera library over a device): a plain layout that
 * takes its host from the activity that provides one and keeps whether it is resumed. It opens no
 * camera and shows no preview.
 */
package com.commonsware.cwac.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    CameraHost host;
    boolean resumed;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof CameraHostProvider) {
            host = ((CameraHostProvider) context).getCameraHost();
        }
    }

    public void onResume() {
        // Only sets a flag, while the CWAC view opens the camera here.
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
