/*
 * Plain holder with public fields and no checks; ratio stays null until it is assigned.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

import android.util.Pair;

/**
 * A crop ratio choice: whether the crop window keeps a fixed aspect ratio, and that ratio as
 * (width, height).
 */
public class AspectRatioHolder {
    public boolean fixed;
    public Pair<Integer, Integer> ratio;
}
