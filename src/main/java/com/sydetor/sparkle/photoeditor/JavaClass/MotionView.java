/*
 * Keeps an ordered list of text entities, which draw themselves in list order, and at most one
 * selected entity, which is outlined by its corners. A touch-down hit-tests from the top of the
 * list downward and fixes the selection for the rest of the gesture. Later moves either translate
 * the selection by the finger's delta or, with a second pointer, scale and rotate it by the change
 * in span and angle between the first two pointers. lastX and lastY, and lastSpan and lastAngle,
 * carry the previous sample from one event to the next.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.entity.TextEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The text layer: draws its text entities, selects the one under a touch, moves it with one
 * finger and scales and rotates it with two.
 */
public class MotionView extends View {

    /**
     * List order is drawing order, so the last entity is drawn on top and is hit-tested first.
     */
    private final List<TextEntity> entities = new ArrayList<>();
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null when nothing is selected. addEntity and the touch-down hit test set it; clearSelection
     * and removeAllEntities clear it.
     */
    private TextEntity selected;
    private float lastX, lastY;
    private double lastSpan, lastAngle;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(2);
        selectionPaint.setColor(Color.WHITE);
    }

    /* A new entity is drawn on top and selected. */
    public void addEntity(TextEntity entity) {
        entities.add(entity);
        selected = entity;
        invalidate();
    }

    public TextEntity getSelectedEntity() {
        return selected;
    }

    public int getEntityCount() {
        return entities.size();
    }

    public void removeAllEntities() {
        for (TextEntity entity : entities) {
            // Each entity is released before the list is emptied, so no entity is dropped without
            // its release call.
            entity.release();
        }
        entities.clear();
        selected = null;
        invalidate();
    }

    public void clearEntities() {
        removeAllEntities();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /* Draws every entity's text again, as after a change of fonts. */
    public void refreshEntities() {
        for (TextEntity entity : entities) {
            entity.updateEntity();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TextEntity entity : entities) {
            entity.draw(canvas);
        }
        if (selected != null) {
            // corners() gives four x,y pairs, so the modulo wraps the last edge back to the first
            // corner: for i = 6, (i + 2) % 8 is 0.
            float[] p = selected.corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], selectionPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on empty space deselects, and returning false then lets the rest of that
                // gesture go elsewhere.
                selected = null;
                for (int i = entities.size() - 1; i >= 0; i--) {
                    if (entities.get(i).contains(event.getX(), event.getY())) {
                        selected = entities.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return selected != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Sets the two-finger baseline here, so the first two-finger move measures change
                // from this point and not from an earlier gesture.
                lastSpan = span(event);
                lastAngle = angle(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (event.getPointerCount() > 1) {
                    double span = span(event);
                    double angle = angle(event);
                    // A zero span would divide by zero. The baseline is updated either way, so the
                    // next move compares against this one. A span of 200 after 100 gives scale 2.
                    if (lastSpan > 0 && span > 0) {
                        selected.postScaleAndRotate((float) (span / lastSpan), (float) Math.toDegrees(angle - lastAngle));
                    }
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // Moves by the change since the previous event, not since touch-down, so each
                    // move adds only its own delta.
                    PointF center = selected.getCenter();
                    center.offset(event.getX() - lastX, event.getY() - lastY);
                    selected.moveCenterTo(center);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static double span(MotionEvent e) {
        // Distance between pointers 0 and 1. It is only called when at least two pointers are
        // down.
        return Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static double angle(MotionEvent e) {
        // Angle in radians of the line from pointer 0 to pointer 1. The caller converts the
        // difference between two angles to degrees.
        return Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0));
    }
}
