/*
 * Reads image file paths from the media store and shows them in a grid through PickerImageAdapter.
 * Grid taps go to toggleImage and the Done button goes to finishPicking, through the two small
 * listener classes. selectedPaths is the shared state: the adapter dims what it holds, and
 * countText shows its size against imageCount. finishPicking turns the picks into URIs and hands
 * them to onImagesPicked, which a subclass replaces to return a result instead of opening a grid
 * screen.
 */
package com.sydetor.sparkle.photoeditor.tedpicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydetor.sparkle.photoeditor.GridUtils.FbActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.LandscapeActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.PotraitActivity;
import com.sydetor.sparkle.photoeditor.GridUtils.SquareActivity;
import com.sydetor.sparkle.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images and lets the user pick one per grid cell. On Done it starts the grid
 * screen that grid_class names (1000 square, 2000 landscape, 3000 portrait, 4000 facebook) with the
 * picked image_uris, imageview_count and layout_id, and closes.
 */
public class ImagePickerActivity extends AppCompatActivity {
    /**
     * Shared by every picker instance; setConfig replaces it, and until then the defaults of 1
     * apply.
     */
    static ImagePickerConfig config = new ImagePickerConfig();
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<String> selectedPaths = new ArrayList<>();
    int imageCount; //photos to pick: every cell of the grid gets one
    PickerImageAdapter adapter;
    TextView countText;

    public static void setConfig(ImagePickerConfig pickerConfig) {
        config = pickerConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // The grid loaders fill imageview_count cells, so that many photos are needed
        imageCount = getIntent().getIntExtra("imageview_count", config.selectionLimit);

        // Bare file paths of the media store's images, newest first
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves imagePaths empty, so the grid shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column the query asks for.
                String path = cursor.getString(0);
                // Rows whose path is null or does not name an existing plain file are skipped.
                if (path != null && new File(path).isFile()) {
                    imagePaths.add(path);
                }
            }
            cursor.close();
        }

        adapter = new PickerImageAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.picker_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PickerItemClickListener(this));
        countText = (TextView) findViewById(R.id.picker_count);
        countText.setText("0 / " + imageCount);
        findViewById(R.id.picker_done).setOnClickListener(new PickerDoneClickListener(this));
    }

    /* Picks or unpicks the image at position; no more than imageCount are kept */
    void toggleImage(int position) {
        // remove returns false when the path was not picked, so one call both unpicks and, when
        // there is room, picks; with imageCount 3 and three picked, a tap on a fourth only shows
        // the toast and changes nothing.
        String path = imagePaths.get(position);
        if (!selectedPaths.remove(path)) {
            if (selectedPaths.size() >= imageCount) {
                Toast.makeText(this, "Only " + imageCount + " photos fit this layout", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPaths.add(path);
        }
        countText.setText(selectedPaths.size() + " / " + imageCount);
        // Redraws the grid so the adapter re-reads selectedPaths and updates the dimming.
        adapter.notifyDataSetChanged();
    }

    void finishPicking() {
        // Needs the larger of imageCount and selectionMin; toggleImage stops at imageCount, so
        // with imageCount 4 and selectionMin 1, exactly four picks are required.
        if (selectedPaths.size() < Math.max(imageCount, config.selectionMin)) {
            Toast.makeText(this, "Pick " + imageCount + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : selectedPaths) {
            // URIs keep the order of selectedPaths, which appends each new pick at the end.
            uris.add(Uri.parse(path));
        }
        onImagesPicked(uris);
    }

    void onImagesPicked(ArrayList<Uri> uris) {
        Class<?> gridScreen;
        // A missing grid_class reads as 0 and, like any other unlisted value, closes the picker
        // without starting a screen.
        switch (getIntent().getIntExtra("grid_class", 0)) {
            case 1000: gridScreen = SquareActivity.class; break;
            case 2000: gridScreen = LandscapeActivity.class; break;
            case 3000: gridScreen = PotraitActivity.class; break;
            case 4000: gridScreen = FbActivity.class; break;
            default: finish(); return;
        }
        Intent intent = new Intent(this, gridScreen);
        intent.putParcelableArrayListExtra("image_uris", uris);
        intent.putExtra("imageview_count", imageCount);
        intent.putExtra("layout_id", getIntent().getIntExtra("layout_id", 0));
        startActivity(intent);
        finish();
    }
}
