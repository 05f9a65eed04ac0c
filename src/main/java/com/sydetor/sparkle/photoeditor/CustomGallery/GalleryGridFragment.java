/*
 * Shows a grid of image paths read from the media store. It lists all images or one folder's
 * images, depending on the host activity's intent extras. The static listImages builds the list
 * both here and in the preview. It runs again when request 0 returns, and refills the list object
 * the adapter already holds. Taps go to GalleryItemClickListener, which is given this fragment.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;

/**
 * The grid of one folder's images (mode 1), or of all images (mode 0). A tap hands the image back
 * to the blend menu or opens it in the preview.
 */
public class GalleryGridFragment extends Fragment {

    boolean fromBlend;
    /**
     * 0 lists every image and 1 lists only folderName's images. Any other value also lists every
     * image, since listImages filters only on 1.
     */
    int galleryMode;
    String folderName;
    ArrayList<Uri> images;
    GridAdapter adapter;
    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_grid_fragment, container, false);
        Intent intent = getActivity().getIntent();
        fromBlend = intent.getBooleanExtra("from_blend", false);
        galleryMode = intent.getIntExtra("custom_gallery_intent", 0);
        folderName = intent.getStringExtra("folder_name");
        images = listImages(getActivity(), galleryMode, folderName);
        adapter = new GridAdapter(getActivity(), images);
        gridView = (GridView) view.findViewById(R.id.gallery_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the preview, where images may have been deleted: list them again.
        if (requestCode == 0) {
            // The list is refilled in place rather than replaced. The adapter holds this same
            // object, so notifyDataSetChanged is enough to show the new contents; assigning a new
            // list would leave the adapter showing the old one.
            images.clear();
            images.addAll(listImages(getActivity(), galleryMode, folderName));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if onCreateView never ran, for example when the fragment is destroyed
        // before its view is created.
        if (adapter != null) {
            adapter.clearContext();
        }
    }

    /**
     * Paths of the images in the media store, newest first: all of them in mode 0, those of the
     * folder named folderName in mode 1. The preview lists them the same way, so that a position
     * in the grid is the same image in the pager.
     */
    static ArrayList<Uri> listImages(Context context, int mode, String folderName) {
        ArrayList<Uri> list = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;
        if (mode == 1) {
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            // The folder name is bound as a selection argument rather than pasted into the
            // selection text, so names containing quotes still match exactly.
            selectionArgs = new String[]{folderName};
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC");
        // A null cursor yields an empty list, never null, so callers can use the result without a
        // check.
        if (cursor == null) {
            return list;
        }
        // Entries are bare file paths, which is what every reader of the list expects.
        while (cursor.moveToNext()) {
            list.add(Uri.parse(cursor.getString(0)));
        }
        cursor.close();
        return list;
    }
}
