/*
 * Opens the filter list in the camera's lower panel when its ripple finishes, hiding and clearing
 * the guide overlay first.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

class OpenCameraFilterListener implements RippleView.OnRippleCompleteListener {
    /**
     * Camera panel fragment whose activity and filterFragment field this listener uses.
     */
    final CameraDownPanelFragment fragment;

    OpenCameraFilterListener(CameraDownPanelFragment cameraDownPanelFragment) {
        this.fragment = cameraDownPanelFragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The guide overlay may not exist. When it does, it is hidden and its bitmap released
        // before the panel changes.
        if (fragment.cameraActivity.guideFilter != null) {
            fragment.cameraActivity.guideFilter.setVisibility(View.INVISIBLE);
            fragment.cameraActivity.guideFilter.setImageBitmap(null);
        }
        // Uses the activity's support fragment manager, not a child manager, so the lower_fragment
        // container belongs to the activity.
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // A new FilterListFragment is made on each tap and stored on the panel so it can reach the
        // current instance.
        fragment.filterFragment = new FilterListFragment();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        // The tag lets the filter fragment be found later with findFragmentByTag.
        transaction.replace(R.id.lower_fragment, fragment.filterFragment, "CAMERA_FILTER_FRAGMENT");
        transaction.commit();
    }
}
