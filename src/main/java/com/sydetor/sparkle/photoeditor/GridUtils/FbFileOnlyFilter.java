/*
 * A file filter that keeps an entry only when isFile is true, so directories and paths that do not
 * exist are dropped from a listing.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only regular files. Directories and missing paths are rejected.
 */
class FbFileOnlyFilter implements FileFilter {


    final FbActivity activity;
    FbFileOnlyFilter (FbActivity fileActivity){activity = fileActivity;}

    @Override
    public boolean accept(File file) {
        if (file.isFile()) {
            return true;
        }
        return false;
    }



}
