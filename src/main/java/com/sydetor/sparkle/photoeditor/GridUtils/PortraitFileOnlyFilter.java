/*
 * A FileFilter that keeps only entries for which File.isFile is true, dropping directories and
 * paths that do not exist.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files only, so directories are excluded from listings.
 */
class PortraitFileOnlyFilter implements FileFilter {
    final PotraitActivity activity;
    PortraitFileOnlyFilter(PotraitActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean  accept(File file) {
        return file.isFile();
    }
}
