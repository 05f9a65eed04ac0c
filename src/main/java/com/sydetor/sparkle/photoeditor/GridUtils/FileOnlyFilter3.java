package com.sydetor.sparkle.photoeditor.GridUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files only and rejects directories.
 */
class FileOnlyFilter3 implements FileFilter {
    final SquareActivity activity;

    FileOnlyFilter3(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
