/*
 * Draws nothing until setFocusArea turns haveFocus on; then onDraw strokes focusArea as a white
 * outline whose width follows screen density. The rectangle is in this view's own pixel
 * coordinates.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A transparent layer over the camera preview that draws the focus box of the last tap.
 */
public class DrawingView extends View {
    boolean haveFocus;
    final Rect focusArea = new Rect();
    final Paint boxPaint = new Paint();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        // This is 3 dp in pixels, so on a density of 2 the stroke is 6 px wide.
        boxPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the box around the area, or clears it when show is false. The caller invalidates.
     */
    public void setFocusArea(boolean show, Rect area) {
        haveFocus = show;
        // The coordinates are copied, so the caller may reuse its Rect; area must be non-null even
        // when hiding.
        focusArea.set(area);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (haveFocus) {
            canvas.drawRect(focusArea, boxPaint);
        }
    }
}
