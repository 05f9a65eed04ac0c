/*
 * Positions its drawable only through stickerMatrix under the MATRIX scale type. Every placement,
 * drag, scale and rotation is a post-operation on that matrix followed by setImageMatrix.
 * corners() maps the drawable's bounds through the matrix and feeds the frame drawing, the handle
 * hit tests and getCenter. A touch-down chooses a handle action, a move or a deselect; that
 * choice, kept in mode, governs the move events until the gesture ends, while lastX and lastY let
 * each move apply only its own delta.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One sticker on the sticker layer. While in edit it shows a frame with three handles: the top-left
 * one deletes it, the top-right one sets its image again through the listener, and the bottom-right
 * one rotates and scales it around its centre. A drag inside the frame moves it.
 */
public class StickerControl extends ImageView {

    /**
     * Gesture modes kept in mode; move events do nothing under NONE.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int ROTATE_SCALE = 2;

    private final Matrix stickerMatrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Layer size from the host; note that the constructor takes height before width. place() falls
     * back to twice the drawable's size when a side is zero or less.
     */
    private final int layerHeight;
    private final int layerWidth;
    /**
     * 14 density-independent pixels converted to pixels; the handle hit test accepts up to 1.5
     * times this.
     */
    private final float handleRadius;
    private StickerListener listener;
    private boolean inEdit = true;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerControl(Context context, int height, int width) {
        super(context);
        layerHeight = height;
        layerWidth = width;
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.rgb(255, 64, 129));
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /* A new image starts at half the layer's smaller side, centred on the layer. */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        place(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        place(drawable);
    }

    private void place(Drawable drawable) {
        // A drawable without a positive intrinsic size cannot be fitted, so the current matrix is
        // left as it is.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // With no known layer size, twice the drawable's size gives a box in which the half-size
        // image sits centred.
        int w = layerWidth > 0 ? layerWidth : drawable.getIntrinsicWidth() * 2;
        int h = layerHeight > 0 ? layerHeight : drawable.getIntrinsicHeight() * 2;
        // Fits the drawable's larger side to half the layer's smaller side. For a 1080 × 1920
        // layer and a 400 × 200 image the scale is 540 / 400 = 1.35, so the image is 540 × 270,
        // placed at (270, 825).
        float scale = Math.min(w, h) / 2f / Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Reset first, so a new image replaces any earlier placement instead of adding to it.
        stickerMatrix.reset();
        stickerMatrix.postScale(scale, scale);
        stickerMatrix.postTranslate((w - drawable.getIntrinsicWidth() * scale) / 2,
                (h - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(stickerMatrix);
    }

    /** The sticker's centre in the layer, in pixels. */
    public int[] getCenter() {
        float[] p = corners();
        // Corners 0 and 2 (top-left and bottom-right) are opposite each other, so their midpoint
        // is the centre even after rotation; it is truncated to whole pixels.
        return new int[]{(int) ((p[0] + p[4]) / 2), (int) ((p[1] + p[5]) / 2)};
    }

    /* The four corners of the image as drawn: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        Drawable d = getDrawable();
        float w = d == null ? 0 : d.getIntrinsicWidth();
        float h = d == null ? 0 : d.getIntrinsicHeight();
        // With no drawable, every corner maps to the matrix's translation, so the frame collapses
        // to one point.
        float[] p = {0, 0, w, 0, w, h, 0, h};
        stickerMatrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Out of edit mode only the image is drawn, which matches the touch code, where handles
        // act only in edit mode.
        if (!inEdit || getDrawable() == null) {
            return;
        }
        float[] p = corners();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
        }
        canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
        canvas.drawCircle(p[2], p[3], handleRadius, handlePaint);
        canvas.drawCircle(p[4], p[5], handleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // Handles are tested before the body, in the order delete, image, rotate, so a
                // touch near a corner acts on the handle even when it is also inside the image.
                if (inEdit && near(x, y, p[0], p[1])) {
                    if (listener != null) {
                        listener.onDeleted();
                    }
                    return true;
                }
                if (inEdit && near(x, y, p[2], p[3])) {
                    if (listener != null) {
                        listener.applyImageResource(this);
                    }
                    return true;
                }
                if (inEdit && near(x, y, p[4], p[5])) {
                    mode = ROTATE_SCALE;
                } else if (inside(x, y)) {
                    mode = MOVE;
                    // A touch on the body also puts the sticker back into edit mode.
                    setInEdit(true);
                } else {
                    mode = NONE;
                    setInEdit(false);
                    // Returning false for a touch outside the sticker leaves the rest of the
                    // gesture to other views.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    stickerMatrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ROTATE_SCALE) {
                    // Scaling and rotating about the centre leave it in place, so the handle's
                    // distance and angle around it measure the change from one move to the next.
                    int[] c = getCenter();
                    double before = Math.hypot(lastX - c[0], lastY - c[1]);
                    double after = Math.hypot(x - c[0], y - c[1]);
                    if (before > 0 && after > 0) {
                        // The ratio of distances gives the scale and the change of angle gives the
                        // rotation: dragging the handle from 100 to 150 pixels away from the
                        // centre scales by 1.5.
                        float scale = (float) (after / before);
                        float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0])
                                - Math.atan2(lastY - c[1], lastX - c[0]));
                        stickerMatrix.postScale(scale, scale, c[0], c[1]);
                        stickerMatrix.postRotate(degrees, c[0], c[1]);
                    }
                }
                lastX = x;
                lastY = y;
                setImageMatrix(stickerMatrix);
                invalidate();
                return true;
            default:
                // Any other action, including a second finger going down, ends the mode, so
                // further moves change nothing until a new touch-down.
                mode = NONE;
                return true;
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean inside(float x, float y) {
        // Maps the touch back through the inverse matrix and tests it against the drawable's own
        // bounds, which holds for a rotated sticker. A matrix that cannot be inverted, such as one
        // with scale 0, counts as a miss.
        Matrix inverse = new Matrix();
        if (!stickerMatrix.invert(inverse) || getDrawable() == null) {
            return false;
        }
        float[] q = {x, y};
        inverse.mapPoints(q);
        return new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()).contains(q[0], q[1]);
    }
}
