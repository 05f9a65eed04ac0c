/*
 * Stand-in for the vertical seek bar the layouts name (it is in no served package): a SeekBar
 * drawn turned a quarter left, so its minimum is at the bottom, and dragged up and down.
 */
package android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalSeekBar extends SeekBar {

    OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    /* The bar is laid out with width and height swapped, then drawn turned. */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /* The touch's height along the bar sets the progress: the top is the maximum. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                setProgressFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgressFromTouch(event.getY());
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    void setProgressFromTouch(float y) {
        float fraction = 1f - Math.max(0f, Math.min(1f, y / getHeight()));
        setProgress(Math.round(getMax() * fraction));
        // The thumb is placed by onSizeChanged, so the bar is laid out again for the new position.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
