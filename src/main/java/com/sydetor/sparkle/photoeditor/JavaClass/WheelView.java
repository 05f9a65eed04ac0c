/*
 * Keeps one scroll offset in pixels and derives everything else from it: onDraw places each item
 * by its wrapped distance from the middle, and onScrollEnd rounds the offset to the nearest item.
 * spinTo turns a target item and a number of turns into a pixel distance for an AutoScroller,
 * which reports back through onScrollDelta and onScrollEnd. The item height is the view height
 * divided by visibleItems, so the offset is rebuilt whenever the size or visibleItems changes.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot-machine reel: its items stand in a ring, one item height apart, and the current one sits
 * in the middle with parts of its neighbours above and below. A spin scrolls the ring down
 * through an AutoScroller, snaps it to the item nearest the middle and reports that item's index
 * (0 for the first item) to the scroll-finished listener.
 */
public class WheelView extends View implements ScrollListener {

    /**
     * Built in setSlotItems; each view is measured and laid out in onDraw when its size does not
     * match the slot.
     */
    List<View> itemViews = new ArrayList<View>();
    int visibleItems = 1;
    /**
     * Index of the item last snapped to the middle; spins are counted from it.
     */
    int currentItem;
    /* How far the ring has scrolled down, in pixels; item k stands in the middle at k item heights. */
    int offset;
    IntCallback scrollFinishedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlotItems(List<WheelItem> items) {
        itemViews.clear();
        for (WheelItem item : items) {
            itemViews.add(item.createView());
        }
        invalidate();
    }

    public void setNumberOfVisibleItems(int count) {
        visibleItems = count;
        // The item height depends on visibleItems, so the offset is rebuilt to keep currentItem in
        // the middle.
        offset = currentItem * itemHeight();
        invalidate();
    }

    public void setWheelBackground(Drawable background) {
        setBackground(background);
    }

    public void setScrollFinishedListener(IntCallback listener) {
        scrollFinishedListener = listener;
    }

    /**
     * Scrolls down through the given number of whole turns and on to item, over time milliseconds.
     * A fresh AutoScroller counts each spin from 0.
     */
    public void spinTo(int item, int turns, int time) {
        int count = itemViews.size();
        // Forward steps from currentItem to item, wrapped into 0..count − 1 even when item is
        // smaller. With 10 items, current 7, target 2 and 3 turns: 30 + ((−5 % 10) + 10) % 10 = 35
        // steps.
        int steps = turns * count + ((item - currentItem) % count + count) % count;
        new AutoScroller(getContext(), this).start(steps * itemHeight(), time);
    }

    int itemHeight() {
        return getHeight() / Math.max(1, visibleItems);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height is known only after layout, so the offset is rebuilt here.
        offset = currentItem * itemHeight();
    }

    @Override
    public void onScrollDelta(int dy) {
        // The offset may grow past one full turn; it is wrapped only when drawing or snapping.
        offset += dy;
        invalidate();
    }

    @Override
    public void onScrollEnd() {
        int height = itemHeight();
        int count = itemViews.size();
        if (height > 0 && count > 0) {
            // Rounds to the nearest item, then wraps: offset 1250 with 100-pixel items and 10
            // items gives round(12.5) = 13, which is item 3.
            currentItem = (Math.round((float) offset / height) % count + count) % count;
        }
        // Snapping brings the offset back within one turn, so it does not keep growing across
        // spins.
        offset = currentItem * height;
        invalidate();
        if (scrollFinishedListener != null) {
            scrollFinishedListener.onValueSelected(currentItem);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = itemHeight();
        int count = itemViews.size();
        if (height == 0 || count == 0) {
            return;
        }
        int ring = count * height;
        int middle = getHeight() / 2;
        for (int k = 0; k < count; k++) {
            View item = itemViews.get(k);
            // Items are measured and laid out only when their size differs from the slot, as on
            // the first draw or after a resize.
            if (item.getWidth() != getWidth() || item.getHeight() != height) {
                item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                item.layout(0, 0, getWidth(), height);
            }
            // Distance of the item's centre below the middle, wrapped into the ring.
            int below = ((offset - k * height + ring / 2) % ring + ring) % ring - ring / 2;
            canvas.save();
            // Moves the canvas to the item's top edge, half an item above its centre.
            canvas.translate(0, middle + below - height / 2);
            item.draw(canvas);
            canvas.restore();
        }
    }
}
