/*
 * Lets a StickerControl hand presses on its delete and image handles to the code that owns it.
 */
package com.sydetor.sparkle.photoeditor.JavaClass;

/**
 * What a sticker tells its host: its delete handle was pressed, or its image is to be set again.
 */
public interface StickerListener {

    void onDeleted();

    void applyImageResource(StickerControl item);
}
