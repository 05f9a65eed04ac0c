/*
 * Keeps one Matrix, imageMatrix, as the picture's transform and resets it through fitImage
 * whenever the view size or the drawable changes. The pan and scale listeners are built with this
 * view and can reach its package fields. getFixDragTrans and fixTrans measure against scaledWidth
 * and scaledHeight times currentZoom, the zoom-1 size that fitImage records.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A grid cell's image view. The picture first covers the cell, centred; a drag pans it
 * (TouchImagePanListener) and a pinch zooms it between minScale and maxScale
 * (TouchImageScaleListener), and the picture never leaves a gap at the cell's edges.
 */
public class TouchImageView extends ImageView {
    Context context;
    ScaleGestureDetector scaleDetector;
    Matrix imageMatrix = new Matrix();
    PointF lastPoint = new PointF();
    PointF startPoint = new PointF();
    int touchMode = 0; //0 none, 1 drag, 2 zoom
    float minScale = 1f;
    float maxScale = 3f;
    float currentZoom = 1f;
    float viewWidth, viewHeight; //cell size
    float scaledWidth, scaledHeight; //picture size at zoom 1
    Drawable fittedDrawable; //the picture the matrix was fitted to

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this));
        // The matrix scale type is what lets the matrix given to setImageMatrix control drawing;
        // other scale types compute their own.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchImagePanListener(this));
    }

    /* Taps are clicked by TouchImagePanListener, so the view's own release makes no second click */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelLongPress();
            setPressed(false);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after the new size is set, so getWidth and getHeight inside fitImage read the new
        // cell size.
        fitImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != fittedDrawable) {
            fitImage(); //a new picture (picked, swapped, flipped) starts again at zoom 1
        }
        super.onDraw(canvas);
    }

    /* Scales the picture to cover the cell, centred, at zoom 1 */
    void fitImage() {
        fittedDrawable = getDrawable();
        viewWidth = getWidth();
        viewHeight = getHeight();
        // fittedDrawable and the view size are recorded before this check, so a missing or
        // sizeless drawable is not refitted on every draw; the previous scaled sizes and matrix
        // stay as they were.
        if (fittedDrawable == null || fittedDrawable.getIntrinsicWidth() <= 0 || fittedDrawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 300 × 200 cell and a 600 × 600 picture give max(0.5, 0.333) = 0.5, a 300 ×
        // 300 picture, and a shift of (0, −50) that centres it, cropping 50 px at the top and at
        // the bottom.
        float scale = Math.max(viewWidth / fittedDrawable.getIntrinsicWidth(), viewHeight / fittedDrawable.getIntrinsicHeight());
        scaledWidth = scale * fittedDrawable.getIntrinsicWidth();
        scaledHeight = scale * fittedDrawable.getIntrinsicHeight();
        currentZoom = 1f;
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((viewWidth - scaledWidth) / 2, (viewHeight - scaledHeight) / 2);
        setImageMatrix(imageMatrix);
    }

    /* A drag moves the picture only along a side where it is larger than the cell */
    float getFixDragTrans(float delta, float viewSize, float contentSize) {
        // Example: content 250 wide in a 300 cell gives 0, so there is no horizontal drag; content
        // 600 wide passes the delta on.
        return contentSize <= viewSize ? 0 : delta;
    }

    /* Pulls the picture back so that it covers the cell wherever it is larger than it */
    void fixTrans() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Uses scaledWidth × currentZoom, so currentZoom must match the zoom applied on top of the
        // fit; only imageMatrix changes here, and setImageMatrix is not called.
        float fixX = getFixTrans(values[Matrix.MTRANS_X], viewWidth, scaledWidth * currentZoom);
        float fixY = getFixTrans(values[Matrix.MTRANS_Y], viewHeight, scaledHeight * currentZoom);
        if (fixX != 0 || fixY != 0) {
            imageMatrix.postTranslate(fixX, fixY);
        }
    }

    float getFixTrans(float trans, float viewSize, float contentSize) {
        // Example: view 300 and content 600 allow translations from −300 to 0, so −350 returns 50
        // and 20 returns −20; content smaller than the view allows 0 up to the gap instead.
        float minTrans = Math.min(0, viewSize - contentSize);
        float maxTrans = Math.max(0, viewSize - contentSize);
        if (trans < minTrans) return minTrans - trans;
        if (trans > maxTrans) return maxTrans - trans;
        return 0;
    }

    /* Drops the context when the grid fragment's views go */
    public void releaseContext() {
        // Only this field is cleared; the context held by the View superclass stays.
        context = null;
    }
}
