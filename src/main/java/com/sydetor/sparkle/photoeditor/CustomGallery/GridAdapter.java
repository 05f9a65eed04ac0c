/*
 * Backs the image grid. ArrayAdapter holds the URI list, while this class reuses recycled cells
 * through GridViewHolder and loads each thumbnail with Glide into a GridThumbnailTarget.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydetor.sparkle.photoeditor.R;

import java.util.List;

public class GridAdapter extends ArrayAdapter<Uri> {
    Context context;
    List<Uri> items;

    public GridAdapter(Context context, List<Uri> paths) {
        super(context, 0, paths);
        this.context = context;
        this.items = paths;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A new cell gets a holder stored as its tag, and a recycled cell reuses that tag, so the
        // tag is always a GridViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.custom_picker_grid_gallery_thumbnail, null);
            holder = new GridViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        Uri currentUri = getItem(position);
        // The load is skipped when a recycled cell already shows this URI, so binding the same
        // cell again does not reload it; a cell moved to another URI starts a new load.
        if (holder.loadedUri == null || !holder.loadedUri.equals(currentUri)) {
            Glide.with(context)
                    .load(currentUri.toString())
                    .thumbnail(0.01f)
                    .centerCrop()
                    .crossFade(400)
                    .placeholder(R.drawable.no_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new GridThumbnailTarget(this, holder.thumbnailView));
            // Recorded as soon as the load starts, before it completes.
            holder.loadedUri = currentUri;
        }
        return convertView;
    }

    /**
     * After this, any bind that needs a load passes a null context to Glide; clear only once the
     * grid no longer binds cells.
     */
    public void clearContext() {
        this.context = null;
    }
}
