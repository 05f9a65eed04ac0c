package com.sydetor.sparkle.photoeditor.GridUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files only, so directories are excluded from listings.
 */
class FileOnlyFilter2 implements FileFilter {
    final PotraitActivity activity;
    FileOnlyFilter2(PotraitActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean  accept(File file) {
        return file.isFile();
    }
}
