/*
 * Drives the zoom state of the TouchImageViewEdit it wraps by writing that view's package fields
 * directly. onScaleBegin switches the view to matrix drawing, onScale multiplies zoomMatrix around
 * the pinch focus and re-clamps it with fixTrans, and onScaleEnd returns to the layout's scale
 * type once the picture is fully zoomed out.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of a TouchImageViewEdit, kept between 1 (the unzoomed picture) and its maxZoom.
 */
class TouchEditScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageViewEdit view;

    TouchEditScaleListener(TouchImageViewEdit touchImageViewEdit) {
        this.view = touchImageViewEdit;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (view.getDrawable() == null) {
            // Returning false when there is no picture makes the detector ignore this pinch.
            return false;
        }
        view.beginZoom();
        view.touchMode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float zoom = Math.max(1f, Math.min(view.maxZoom, view.currentZoom * detector.getScaleFactor()));
        // The clamped zoom is turned back into a relative factor: at zoom 3.5 with maxZoom 4, a
        // pinch factor of 1.5 becomes 4 / 3.5 ≈ 1.14.
        float factor = zoom / view.currentZoom;
        view.currentZoom = zoom;
        // The focus is shifted by the padding because the image matrix works in content
        // coordinates, inside the padding.
        view.zoomMatrix.postScale(factor, factor, detector.getFocusX() - view.getPaddingLeft(),
                detector.getFocusY() - view.getPaddingTop());
        view.fixTrans();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Pinched back to the start: the layout's scale type takes over again.
        if (view.currentZoom <= 1f) {
            view.resetZoom();
        }
    }
}
