/*
 * File filter that keeps only regular files: accept returns File.isFile, so directories and paths
 * that do not exist are rejected.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import java.io.File;
import java.io.FileFilter;

class FileOnlyFilter implements FileFilter {
    final SydetorFeaturesActivity activity;

    FileOnlyFilter(SydetorFeaturesActivity sydetorFeaturesActivity) {
        this.activity = sydetorFeaturesActivity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
