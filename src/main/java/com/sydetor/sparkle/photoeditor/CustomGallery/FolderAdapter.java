/*
 * Builds one list cell per folder, each with a thumbnail box of fixed height, a Glide-loaded cover
 * image and the folder name drawn in a font from the app's assets. Glide results go through
 * FolderThumbnailTarget, which swaps in its own transition before display. Cells are inflated
 * fresh on every call and never reused. getItem and getItemId return null and 0, so click handling
 * has to look folders up by position in its own list.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;

/**
 * One cell per folder name. uris must run parallel to folderNames, because a position indexes both
 * and getCount counts only folderNames.
 */
public class FolderAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> folderNames;
    FrameLayout container;
    LayoutInflater layoutInflater;
    TextView textView;
    ArrayList<Uri> uris;
    ImageView thumbnailView;

    int thumbnailHeight;
    Typeface typeface;

    /**
     * thumbnailHeight is in pixels and becomes each cell container's layout height.
     */
    FolderAdapter(Context context, ArrayList<String> folderNames, ArrayList<Uri> uris, int thumbnailHeight) {
        this.context = context;
        this.folderNames = folderNames;
        this.uris = uris;
        this.thumbnailHeight = thumbnailHeight;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.folderNames.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // convertView is ignored, so every call inflates a new cell and starts a new Glide load.
        View cell = this.layoutInflater.inflate(R.layout.each_view_folder, null);
        // The typeface is read from assets again on each call and kept only in this field.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/oswald_light.ttf");
        this.thumbnailView = (ImageView) cell.findViewById(R.id.folder_thumbnail_view);
        this.textView = (TextView) cell.findViewById(R.id.folder_name);
        this.container = (FrameLayout) cell.findViewById(R.id.framelayout_container);
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        layoutParams.height = this.thumbnailHeight;
        this.container.setLayoutParams(layoutParams);
        // Disk and memory caching are both off, so each bind decodes from the source.
        // thumbnail(0.01f) shows a version at 1 % of the target size while the full image loads.
        Glide.with(this.context)
                .load(this.uris.get(position).toString())
                .thumbnail(0.01f)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .crossFade(400)
                .placeholder(R.drawable.no_image)
                .into(new FolderThumbnailTarget(this, this.thumbnailView));
        this.textView.setText(this.folderNames.get(position));
        this.textView.setTypeface(this.typeface);
        return cell;
    }

    /**
     * Once cleared, getView can no longer run, since it needs the context for inflation, assets
     * and Glide; clear it only after the list stops using this adapter.
     */
    public void clearContext() {
        this.context = null;
    }
}
