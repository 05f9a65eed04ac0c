/*
 * Opens GridActivity from the grid control after hiding the guide image and detaching the
 * activity's sensor listener.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.content.Intent;
import android.view.View;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.GridUtils.GridActivity;

class GridClickListener implements RippleView.OnRippleCompleteListener{
    final CameraDownPanelFragment owner;

    GridClickListener(CameraDownPanelFragment owner){
        super();
        this.owner=owner;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (owner.cameraActivity.guideFilter != null) {
            owner.cameraActivity.guideFilter.setVisibility(View.INVISIBLE);
            owner.cameraActivity.guideFilter.setImageBitmap(null);
        }
        // Unregistered before the new activity starts, so sensor events stop arriving while the
        // grid screen is in front.
        owner.cameraActivity.sensorManager.unregisterListener(owner.cameraActivity.sensorListener);
        Intent intent = new Intent(owner.getActivity(), GridActivity.class);
        owner.startActivity(intent);
    }
}
