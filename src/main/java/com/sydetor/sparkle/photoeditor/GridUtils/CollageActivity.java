/*
 * Shared base of the collage screens. setUp reads the cell count and layout from the launch
 * intent, and showGrid installs the subclass's grid fragment and schedules its loader. The
 * subclass supplies its cells, dividers and listeners to the border, colour and save helpers.
 * Saving runs capture, scale, optional watermark, write and scan in that order, then hands the
 * file URI to the share screen. Results carrying a picked or edited picture are written into the
 * cell whose id they name.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.sydetor.sparkle.photoeditor.Activities.SydetorShareActivity;
import com.sydetor.sparkle.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * What the square and landscape screens share: the picked photos' grid fragment, borders, border
 * colour, re-pick and edit results, and save, which captures the grid as a JPEG in the app's
 * folder under Pictures and opens the share screen with that file's URI.
 */
abstract class CollageActivity extends AppCompatActivity {

    /**
     * Compared against incoming results; only results with this request code reach the cell-update
     * code.
     */
    private final int requestCode = 13;
    int maxDimension = 2048; //longest side of a saved collage
    /**
     * Number of photo cells. The cell arrays passed to toggleBorders and shareImage must hold at
     * least this many entries.
     */
    int imageCount;
    int layoutId;
    int borderColor; //border colour, black until one is picked
    Intent launchIntent;
    RelativeLayout gridLayout;
    Runnable delayedTask;
    Handler handler;

    /* Shows the screen and reads the picked photos' count and grid layout from the launch intent */
    void setUp(int screenLayout, int gridId) {
        setContentView(screenLayout);
        launchIntent = getIntent();
        // Defaults of 2 cells and layout 0 apply when the extras are missing.
        imageCount = launchIntent.getIntExtra("imageview_count", 2);
        layoutId = launchIntent.getIntExtra("layout_id", 0);
        gridLayout = (RelativeLayout) findViewById(gridId);
        borderColor = getResources().getColor(R.color.black);
    }

    /* Adds the grid fragment into gridLayout, listens to the compare view and runs loader a second later */
    void showGrid(Fragment grid, View.OnTouchListener compareTouch, Runnable loader) {
        // replace drops any fragment already in gridLayout, so calling this again leaves a single
        // grid.
        getFragmentManager().beginTransaction().replace(gridLayout.getId(), grid).commit();
        findViewById(R.id.compare_grid).setOnTouchListener(compareTouch);
        // The picked images go in once the committed grid fragment has its views and sizes
        delayedTask = loader;
        handler = new Handler();
        // The delay is a fixed 1000 ms, not tied to layout completion. onDestroy cancels it if the
        // screen closes first.
        handler.postDelayed(delayedTask, 1000);
    }

    /**
     * Off (shown true): cell padding 0, dividers 0x0, no outer stroke. On: the recorded paddings
     * and divider sizes come back with a 5 dp stroke in the border colour. Returns the new state.
     */
    boolean toggleBorders(boolean shown, LinearLayout[] cells, View[] dividers, View frame, int[] lefts, int[] tops,
                          int[] rights, int[] bottoms, int[] widths, int[] heights) {
        // Example: shown true with 4 cells zeroes all 4 paddings, shrinks 3 dividers to 0x0,
        // clears the stroke and returns false. The next call restores the recorded values and
        // returns true.
        for (int i = 0; i < imageCount; i++) {
            if (shown) {
                cells[i].setPadding(0, 0, 0, 0);
            } else {
                cells[i].setPadding(lefts[i], tops[i], rights[i], bottoms[i]);
            }
        }
        // There is one divider fewer than there are cells, so dividers, widths and heights each
        // need imageCount - 1 entries.
        for (int i = 0; i < imageCount - 1; i++) {
            dividers[i].setLayoutParams(shown ? new LinearLayout.LayoutParams(0, 0)
                    : new LinearLayout.LayoutParams(widths[i], heights[i]));
        }
        ((GradientDrawable) frame.getBackground()).setStroke(shown ? 0 : dpToPx(5), borderColor);
        return !shown;
    }

    /* The border colour dialog, with the screen's own listeners */
    void showColorPicker(OnColorSelectedListener selected, ColorPickerClickListener ok, DialogInterface.OnClickListener cancel) {
        // The dialog always starts at white, whatever borderColor holds. The listeners passed in
        // decide what a pick changes.
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(selected)
                .setPositiveButton("ok", ok)
                .setNegativeButton("cancel", cancel)
                .build()
                .show();
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 2.75, 5 dp is 13.75 + 0.5 = 14.25, truncated to
        // 14 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Captures the grid without the overlays over cells, scales its longer side to maxDimension,
     * stamps the logo unless pref_watermark is off, saves it and opens the share screen, or says
     * the save failed.
     */
    void shareImage(ImageView[] cells, MediaScannerConnection.OnScanCompletedListener scanned) {
        // Child 1 of each cell's parent is hidden so it stays out of the capture. This must happen
        // before buildDrawingCache, or the overlay is baked into the picture.
        for (int i = 0; i < imageCount; i++) {
            ((RelativeLayout) cells[i].getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
        }
        gridLayout.setDrawingCacheEnabled(true);
        gridLayout.buildDrawingCache();
        Bitmap capture = gridLayout.getDrawingCache();
        // Scales up as well as down: a 1080 x 720 capture gets a scale of 2048 / 1080 ≈ 1.896 and
        // becomes 2048 x 1365.
        float scale = (float) maxDimension / Math.max(capture.getWidth(), capture.getHeight());
        Bitmap collage = Bitmap.createBitmap(Math.round(capture.getWidth() * scale), Math.round(capture.getHeight() * scale), Bitmap.Config.ARGB_8888);
        // Drawing into a fresh bitmap with a filtering paint resamples the capture into memory
        // this method owns. The view's cache is dropped on the next line.
        new Canvas(collage).drawBitmap(capture, null, new Rect(0, 0, collage.getWidth(), collage.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        gridLayout.setDrawingCacheEnabled(false); //drops the cache, so the next save captures afresh
        for (int i = 0; i < imageCount; i++) {
            ((RelativeLayout) cells[i].getParent()).getChildAt(1).setVisibility(View.VISIBLE);
        }
        if (getSharedPreferences("preferences_insta", Context.MODE_PRIVATE).getBoolean("pref_watermark", true)) {
            addWatermark(collage);
        }
        // compress finishes inside saveBitmap, so the collage is no longer needed when it is
        // recycled right after.
        Uri savedUri = saveBitmap(collage, scanned);
        collage.recycle();
        if (savedUri == null) { //the file could not be written: say so and stay on this screen
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, SydetorShareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The share screen must read this exact key string, spelling included, or it gets no
        // location.
        intent.putExtra("picture saved loacation", savedUri.toString());
        startActivity(intent);
    }

    /* Draws the logo an eighth of the width wide, 16 dp from the right and 12 dp from the bottom */
    void addWatermark(Bitmap collage) {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_watermark_new);
        // Example: a 2048-wide collage and a 400 x 200 logo give a 256 x 128 logo. Math.max keeps
        // the height at least 1 for very wide logos, since createScaledBitmap rejects a zero size.
        int logoWidth = collage.getWidth() / 8;
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, logoWidth, Math.max(1, logoWidth * logo.getHeight() / logo.getWidth()), true);
        // The margins are screen-density pixels applied to the collage's pixels, so the margin has
        // the same pixel count whatever the collage size.
        new Canvas(collage).drawBitmap(scaledLogo, collage.getWidth() - scaledLogo.getWidth() - dpToPx(16),
                collage.getHeight() - scaledLogo.getHeight() - dpToPx(12), null);
        scaledLogo.recycle();
    }

    /* Writes the first free SXSQ_n.jpg in Pictures/Photo Sparkle Editor and has it scanned; null if it could not */
    Uri saveBitmap(Bitmap collage, MediaScannerConnection.OnScanCompletedListener scanned) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Sparkle Editor");
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // throws and null is returned.
        appDir.mkdirs();
        // Names are probed from 1 upward. With SXSQ_1 to SXSQ_3 present, the file becomes SXSQ_4,
        // and if SXSQ_2 was deleted it is reused first.
        int count = 1;
        File outFile = new File(appDir, "SXSQ_" + count + ".jpg");
        while (outFile.exists()) {
            count++;
            outFile = new File(appDir, "SXSQ_" + count + ".jpg");
        }
        try {
            FileOutputStream outStream = new FileOutputStream(outFile);
            // Quality 100 is the highest JPEG quality setting.
            collage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null; //nothing written, so nothing to scan or share
        }
        // The scan starts only after the stream is closed, so the media store sees a complete
        // file. scanned is called when the scan finishes.
        MediaScannerConnection.scanFile(this, new String[]{outFile.toString()}, null, scanned);
        return Uri.fromFile(outFile);
    }

    /**
     * Code 0 answers both the re-pick (delete_tag true: first of image_uris) and the editor
     * (delete_tag false: picture_edit) for the cell selected_img_id names.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data there is no cell id or picture, so such a result is ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_CANCELED && data != null) {
            // selected_img_id must name an ImageView on this screen; the default of 0 finds no
            // view.
            ImageView cell = (ImageView) findViewById(data.getIntExtra("selected_img_id", 0));
            // delete_tag defaults to true, so a result without it takes the re-pick branch.
            if (data.getBooleanExtra("delete_tag", true)) {
                ArrayList<Uri> uris = data.getParcelableArrayListExtra("image_uris");
                // Only the first URI is used, so image_uris must hold at least one entry.
                cell.setImageURI(uris.get(0));
            } else {
                cell.setImageURI(Uri.parse(data.getStringExtra("picture_edit")));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending loader so it does not run after the screen is gone.
        handler.removeCallbacks(delayedTask);
    }
}
