/*
 * Single-method callback that hands one int to its listener.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

/**
 * Hears one int, such as the item a wheel stopped on.
 */
public interface IntCallback {
    void onValueSelected(int value);
}
