/*
 * Holds the two bounds ImagePickerActivity reads: selectionLimit is its pick count when no
 * imageview_count extra is passed, and selectionMin is a floor checked in finishPicking.
 */
package com.sydetor.sparkle.photoeditor.tedpicker;

/**
 * Selection bounds for the picker screens. The grid lists set both before they start the picker.
 */
public class ImagePickerConfig {
    int selectionMin = 1;
    int selectionLimit = 1;

    public void setSelectionMin(int selectionMin) {
        this.selectionMin = selectionMin;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }
}
