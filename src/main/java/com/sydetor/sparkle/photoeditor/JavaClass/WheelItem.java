/*
 * Supplies the view for one wheel item; WheelView calls it once per item in setSlotItems.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.view.View;

/**
 * Builds the view of one item that a WheelView shows.
 */
public interface WheelItem {
    View createView();
}
