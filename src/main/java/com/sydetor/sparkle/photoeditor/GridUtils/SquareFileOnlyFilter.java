/*
 * isFile is false for directories and for paths that no longer exist, so listFiles with this
 * filter returns only existing regular files.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files only and rejects directories.
 */
class SquareFileOnlyFilter implements FileFilter {
    final SquareActivity activity;

    SquareFileOnlyFilter(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
