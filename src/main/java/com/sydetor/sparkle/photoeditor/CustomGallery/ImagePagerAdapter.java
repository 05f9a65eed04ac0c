/*
 * Feeds a ViewPager one zoomable image page per URI, inflating each page and adding it to the
 * container. removeItem deletes a URI from the list. Because getItemPosition reports every page as
 * gone, each data change makes the pager rebuild all its pages.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sydetor.sparkle.photoeditor.JavaClass.TouchImageViewEdit;
import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    TouchImageViewEdit imageView;
    /**
     * The constructor replaces this list with the caller's own list object, so removals here
     * change the caller's list too.
     */
    ArrayList<Uri> imageUris = new ArrayList<>();

    public ImagePagerAdapter(Context context, ArrayList<Uri> imageUris) {
        this.context = context;
        this.imageUris = imageUris;
    }

    public int getCount() {
        return this.imageUris.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // Pages are the LinearLayout roots returned by instantiateItem and are matched by
        // identity.
        return view == ((LinearLayout) object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Uri uri = this.imageUris.get(position);
        View page = LayoutInflater.from(this.context).inflate(R.layout.viewpager_each_view, null);
        // The field keeps only the image view of the most recently built page.
        this.imageView = (TouchImageViewEdit) page.findViewById(R.id.imgview_viewpager);
        this.imageView.setImageURI(uri);
        container.addView(page);
        return page;
    }

    public int getItemPosition(Object object) {
        // Always POSITION_NONE, so notifyDataSetChanged destroys and recreates every page instead
        // of keeping any.
        return POSITION_NONE;
    }

    public void removeItem(int position) {
        // position must be within 0..size-1, or remove throws IndexOutOfBoundsException.
        this.imageUris.remove(position);
        notifyDataSetChanged();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public void clearContext() {
        this.context = null;
    }
}
