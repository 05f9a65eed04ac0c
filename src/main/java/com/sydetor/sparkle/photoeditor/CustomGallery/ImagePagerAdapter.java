package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sydetor.sparkle.photoeditor.JavaClass.TouchImageViewEdit;
import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;

/**
 * Pages over the list it is given, not a copy, so removeItem also shrinks the caller's list.
 */
public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    TouchImageViewEdit imageView;
    ArrayList<Uri> imageUris = new ArrayList<>();

    public ImagePagerAdapter(Context context, ArrayList<Uri> arrayList) {
        this.context = context;
        this.imageUris = arrayList;
    }

    public int getCount() {
        return this.imageUris.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        // Each page root must be a LinearLayout, or this cast and the one in destroyItem throw
        // ClassCastException.
        return view == ((LinearLayout) obj);
    }

    public Object instantiateItem(ViewGroup container, int i) {
        Uri uri = this.imageUris.get(i);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.viewpager_each_view, null);
        // imageView holds only the most recently built page, which is not necessarily the visible
        // one.
        this.imageView = (TouchImageViewEdit) inflate.findViewById(R.id.imgview_viewpager);
        this.imageView.setImageURI(uri);
        ((ViewPager) container).addView(inflate);
        return inflate;
    }

    public int getItemPosition(Object obj) {
        // POSITION_NONE rebuilds every page after notifyDataSetChanged, so pages after a removed
        // item move to their new positions.
        return POSITION_NONE;
    }

    public void removeItem(int i) {
        // i must be within 0..size-1, or remove throws IndexOutOfBoundsException.
        this.imageUris.remove(i);
        notifyDataSetChanged();
    }

    public void destroyItem(ViewGroup container, int i, Object obj) {
        container.removeView((LinearLayout) obj);
    }

    public void clearContext() {
        this.context = null;
    }
}
