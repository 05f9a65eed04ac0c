/*
 * Builds the folder picker. One pass over the media store's images fills two parallel lists: the
 * folder names, and the path of each folder's newest image. The grid adapter then shows these in
 * two columns. onCreate must call listFolders before it builds the adapter, because the adapter is
 * handed these same list objects and nothing here refreshes them later. Taps go to
 * FolderItemClickListener, and an interstitial ad is requested at start.
 */
package com.sydetor.sparkle.photoeditor.CustomGallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sydetor.sparkle.photoeditor.R;

import java.util.ArrayList;

/**
 * Lists each folder that holds images, with its newest image as the thumbnail. A tap opens the
 * folder's grid.
 */
public class FolderActivity extends AppCompatActivity {

    boolean fromBlend;
    /**
     * Parallel to thumbnailUris: index i of both lists describes one folder, so the two lists must
     * always grow together.
     */
    ArrayList<String> folderNames = new ArrayList<>();
    ArrayList<Uri> thumbnailUris = new ArrayList<>();
    GridView folderGrid;
    FolderAdapter folderAdapter;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        fromBlend = getIntent().getBooleanExtra("from_blend", false);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);

        // Fills the lists before the adapter exists. With no images, or a null cursor, both lists
        // stay empty and the grid is blank.
        listFolders();
        folderGrid = (GridView) findViewById(R.id.folder_grid);
        // Two columns: each thumbnail frame is as tall as half the screen width.
        int cellHeight = getResources().getDisplayMetrics().widthPixels / 2;
        // With a 1080-pixel-wide screen, cellHeight is 540, so each cell is a 540-pixel-tall
        // frame.
        folderAdapter = new FolderAdapter(this, folderNames, thumbnailUris, cellHeight);
        folderGrid.setAdapter(folderAdapter);
        folderGrid.setOnItemClickListener(new FolderItemClickListener(this));
    }

    /**
     * Walks the media store newest first, so the first image met in a folder is its newest; it
     * becomes the folder's thumbnail, at the same index as the folder's name.
     */
    void listFolders() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String folder = cursor.getString(1);
            // Rows with a null bucket name are skipped. contains is a linear scan, so a repeated
            // folder is recognised by an equal name and keeps its first thumbnail, which is its
            // newest.
            if (folder != null && !folderNames.contains(folder)) {
                folderNames.add(folder);
                // Column 0 is DATA, a plain file path, parsed into a Uri that has no scheme.
                thumbnailUris.add(Uri.parse(cursor.getString(0)));
            }
        }
        cursor.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        folderAdapter.clearContext();
    }
}
