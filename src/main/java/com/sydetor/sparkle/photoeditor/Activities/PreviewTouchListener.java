package com.sydetor.sparkle.photoeditor.Activities;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {

    private final PreviewClickListener parent;

    PreviewTouchListener(PreviewClickListener p){
        this.parent = p;
    }

    // Shows the original image while the finger moves, the preview again on release.
    @Override
    public boolean onTouch(View v, MotionEvent me) {
        // Returning true for every event keeps ACTION_MOVE and ACTION_UP arriving after
        // ACTION_DOWN.
        switch (me.getAction()) {
            case MotionEvent.ACTION_UP:
                this.parent.activity.previewCompareImage.setVisibility(View.INVISIBLE);
                this.parent.activity.previewImage.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                // The comparison image is resultUri when overlayHidden is set, otherwise
                // imageUri. It is reloaded on every move event.
                if (this.parent.activity.overlayHidden) {
                    this.parent.activity.previewImage.setVisibility(View.INVISIBLE);
                    this.parent.activity.previewCompareImage.setImageURI(this.parent.activity.resultUri);
                    this.parent.activity.previewCompareImage.setVisibility(View.VISIBLE);
                } else {
                    this.parent.activity.previewImage.setVisibility(View.INVISIBLE);
                    this.parent.activity.previewCompareImage.setImageURI(this.parent.activity.imageUri);
                    this.parent.activity.previewCompareImage.setVisibility(View.VISIBLE);
                }
                break;
        }
        return true;
    }
}
