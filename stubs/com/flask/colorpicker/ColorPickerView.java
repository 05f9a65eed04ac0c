/*
 * Stand-in for the colour picker's wheel (the picker library is not served): a wheel of dots, hue
 * by angle and saturation by distance from the centre, in `density` rings. A touch picks the
 * nearest dot's colour, marks it and tells the listener.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws every dot's colour and picks a touched colour through the same colorAt, so touching a
 * dot's centre yields the colour it was drawn in. Density is kept at 2 or more so the division by
 * density - 1 never divides by zero. Down, move and up all update the selection and mark, but the
 * listener hears only on lift. An initial colour shows no mark until the first touch.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    int density = 10;
    int selectedColor = Color.WHITE;
    float markX = -1;
    float markY = -1;
    OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    float wheelRadius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    /* The colour of the ring and angle nearest to a point, hue by angle, saturation by ring. */
    int colorAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        float ring = Math.round(Math.min(1f, (float) Math.hypot(dx, dy) / wheelRadius()) * (density - 1));
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        return Color.HSVToColor(new float[] {hue, ring / (density - 1), 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = wheelRadius();
        float step = radius / (density - 1);
        float dot = wheelType == WHEEL_TYPE.FLOWER ? step * 0.45f : step * 0.5f;
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            float r = ring * step;
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * r / step);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
                paint.setColor(colorAt(x, y));
                canvas.drawCircle(x, y, dot, paint);
            }
        }
        if (markX >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dot / 3);
            paint.setColor(Color.BLACK);
            canvas.drawCircle(markX, markY, dot * 1.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            selectedColor = colorAt(event.getX(), event.getY());
            markX = event.getX();
            markY = event.getY();
            invalidate();
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                listener.onColorSelected(selectedColor);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
