/*
 * A FileFilter whose accept is File.isFile; that is false for directories and for paths that no
 * longer exist, so both are dropped.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files only, so directories are left out of listings.
 */
class CameraFileOnlyFilter implements FileFilter {
    final SydetorCameraActivity activity;

    CameraFileOnlyFilter(SydetorCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
