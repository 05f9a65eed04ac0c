/*
 * Backs the picker grid directly with the activity's imagePaths and selectedPaths, so it keeps no
 * list of its own, and the activity's notifyDataSetChanged is what refreshes it. Each bind decodes
 * a downsampled bitmap of the cell's file again.
 */
package com.sydetor.sparkle.photoeditor.tedpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One square thumbnail per media store image; picked ones are dimmed.
 */
class PickerImageAdapter extends BaseAdapter {
    final ImagePickerActivity activity;

    PickerImageAdapter(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            // 110 dp converted to pixels: with density 2 the cell is 220 px tall, and the int cast
            // drops any fraction.
            int size = (int) (110 * activity.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = activity.imagePaths.get(position);
        imageView.setImageBitmap(decodeThumbnail(path, 256));
        // Picked cells are drawn at 40% opacity; every other cell is set back to full, so a
        // recycled view never keeps an old dimming.
        imageView.setAlpha(activity.selectedPaths.contains(path) ? 0.4f : 1f);
        return imageView;
    }

    /* Decodes the file at a power-of-two sample size so the thumbnail stays near maxSize pixels */
    static Bitmap decodeThumbnail(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still leave both sides at least
        // maxSize. For a 4000x3000 file and maxSize 256 it goes 1, 2, 4, 8 and stops, because
        // 4000/16 is 250; the file then decodes to about 500x375.
        while (options.outWidth / (options.inSampleSize * 2) >= maxSize && options.outHeight / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
