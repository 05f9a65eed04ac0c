/*
 * Keeps the layout's scale type until the first pinch, then switches to MATRIX drawing with
 * zoomMatrix seeded from what was on screen, so zoom and pan become post-operations on that
 * matrix, clamped by fixTrans. TouchEditScaleListener handles the pinch and writes currentZoom,
 * touchMode and zoomMatrix here. onTouchEvent feeds the detector first and then handles drag, tap
 * and parent interception. Every image setter, and any pinch that ends at zoom 1, calls resetZoom
 * to restore the original scale type.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be pinch-zoomed (up to maxZoom) and, once zoomed, dragged. It
 * zooms through the image matrix, so the drawable stays the one that was set (a BitmapDrawable
 * for setImageBitmap and setImageURI of a file). A tap still performs a click. Setting a new
 * picture goes back to the scale type given in the layout.
 */
public class TouchImageViewEdit extends ImageView {

    ScaleGestureDetector scaleDetector;
    /**
     * The layout's scale type, captured in init before any zoom replaces it with MATRIX; resetZoom
     * restores it.
     */
    ScaleType baseScaleType;
    Matrix zoomMatrix = new Matrix();
    /**
     * 1 means unzoomed; panning and blocking the parent's interception apply only above 1.
     */
    float currentZoom = 1f;
    float maxZoom = 4f;
    /**
     * lastPoint is the previous sample, used for panning; startPoint is the touch-down point, used
     * for the tap test.
     */
    PointF lastPoint = new PointF();
    PointF startPoint = new PointF();
    /** 0 none, 1 drag (or tap), 2 zoom. */
    int touchMode;

    public TouchImageViewEdit(Context context) {
        super(context);
        init(context);
    }

    public TouchImageViewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(Context context) {
        baseScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new TouchEditScaleListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    /**
     * Back to the unzoomed picture in the layout's scale type. The ImageView constructor sets a
     * picture before this class's fields exist, hence the null check.
     */
    void resetZoom() {
        if (baseScaleType == null) {
            return;
        }
        currentZoom = 1f;
        zoomMatrix.reset();
        // The matrix is cleared before the scale type is restored, so the view draws with that
        // scale type's own placement again.
        setImageMatrix(null);
        setScaleType(baseScaleType);
    }

    /**
     * Starts zooming from the matrix the scale type draws with now, so the picture does not jump.
     */
    void beginZoom() {
        Drawable drawable = getDrawable();
        // Seeds the matrix only when starting from the unzoomed picture; a pinch while already
        // zoomed continues from the current zoomMatrix.
        if (currentZoom > 1f || drawable == null) {
            return;
        }
        if (getScaleType() == ScaleType.FIT_XY) {
            // FIT_XY stretches the bounds instead of using a matrix.
            zoomMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, contentWidth(), contentHeight()), Matrix.ScaleToFit.FILL);
        } else {
            zoomMatrix.set(getImageMatrix());
        }
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(zoomMatrix);
    }

    int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Keeps the zoomed picture in view: centred on an axis where it is smaller than the view,
     * otherwise with no gap at either edge.
     */
    void fixTrans() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Bounds of the picture as it is drawn now, in content coordinates.
        zoomMatrix.mapRect(bounds);
        zoomMatrix.postTranslate(fixOffset(bounds.left, bounds.right, contentWidth()),
                fixOffset(bounds.top, bounds.bottom, contentHeight()));
        setImageMatrix(zoomMatrix);
    }

    static float fixOffset(float start, float end, float viewSize) {
        // When the picture is no larger than the view on this axis, the offset centres it. With
        // start 10, end 210 and a 400 view, the offset is (400 − 200) / 2 − 10 = 90, moving the
        // picture to 100..300.
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        }
        // When the picture is larger than the view, a gap at the start is closed by moving the
        // start back to 0 (start 20, end 820, view 400 gives −20), and a gap at the end by moving
        // the end out to viewSize.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so pinch state is already updated when the switch
        // reads touchMode.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(event.getX(), event.getY());
                startPoint.set(lastPoint);
                touchMode = 1;
                // While zoomed a drag pans the picture, so a parent pager must not take it.
                if (currentZoom > 1f && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes the whole gesture a zoom: later single-finger moves do not
                // pan and the release is not a tap.
                touchMode = 2;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only while zoomed, and fixTrans keeps the picture covering the
                // view.
                if (touchMode == 1 && currentZoom > 1f) {
                    zoomMatrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    fixTrans();
                }
                // Always updated, so panning never jumps by the distance moved while it was not
                // applied.
                lastPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // A release within 3 pixels of the touch-down point is a tap.
                if (touchMode == 1 && Math.abs(event.getX() - startPoint.x) < 3
                        && Math.abs(event.getY() - startPoint.y) < 3) {
                    performClick();
                }
                touchMode = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                break;
        }
        // Always true, so the view keeps receiving the whole gesture, including the moves the
        // detector needs.
        return true;
    }

    /**
     * Drops the picture, the zoom and the click listener, so the view keeps nothing of its screen.
     */
    public void release() {
        // Through the overridden setImageDrawable this also resets the zoom.
        setImageDrawable(null);
        setOnClickListener(null);
    }
}
