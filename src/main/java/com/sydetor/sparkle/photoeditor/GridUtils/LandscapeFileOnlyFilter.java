/*
 * A file filter that accepts a path only when it exists as a regular file, dropping directories
 * and missing paths from a listing.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only regular files, so directories are left out of a listing.
 */
class LandscapeFileOnlyFilter implements FileFilter {
    final LandscapeActivity activity;

    LandscapeFileOnlyFilter(LandscapeActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
