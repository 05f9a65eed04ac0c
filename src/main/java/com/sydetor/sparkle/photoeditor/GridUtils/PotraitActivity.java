/*
 * Runs a screen that fills a portrait photo grid, captures it as one image and saves it as a
 * numbered JPEG. onCreate reads the layout id and cell count from the launching intent and hosts
 * two fragments: PortraitGridFragment in the grid container and PotraitOptionsFragment in the side
 * panel. The later methods work on the grid fragment's arrays (imageViews, linearLayouts,
 * dividerViews) by index up to imageCount, so they need its views to exist. shareImage drives the
 * save path: capture, resizeBitmap, saveBitmap (with addWatermark when the preference is on), then
 * the share screen. onDestroy recycles every bitmap field and strips the view tree.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sydetor.sparkle.photoeditor.Activities.SydetorShareActivity;
import com.sydetor.sparkle.photoeditor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PotraitActivity extends AppCompatActivity {

    /**
     * onActivityResult only acts on results that come back with this request code.
     */
    private final int requestCode = 13;
    public final String imageUrisKey = "image_uris";
    /**
     * Together with aspectRatio this fixes the saved size: the width is 1536 and the height is
     * 1536 / 0.75 = 2048.
     */
    int maxDimension = 1536;
    double aspectRatio = 0.75d;
    int layoutId;
    int imageCount;
    Intent intent;
    RelativeLayout gridLayout;
    /**
     * The bitmaps are kept as fields so that shareImage and onDestroy can recycle whichever ones
     * are still set.
     */
    Bitmap gridBitmap;
    Bitmap resizedBitmap;
    Bitmap outputBitmap;
    Bitmap watermarkLogo;
    Bitmap watermarkedBitmap;
    Bitmap scaledBitmap;
    PortraitGridFragment gridFragment;
    PotraitOptionsFragment panelFragment;
    LinearLayout outsideTouchLayout;
    ImageView compareView;
    File latestFile;
    String lastFileName;
    String numberText;
    File outFile;
    File firstOutFile;
    Uri savedUri;
    int touchAction;
    Uri shareUri;
    Runnable delayedTask;
    Handler handler;
    public boolean bordersVisible = true;      // Borders turned On by default
    int borderColor;
    private final String prefsName = "preferences_insta";
    SharedPreferences prefs;
    String picturesDir;
    File appDir;
    String appPicturesPath;
    File[] existingFiles;
    FileOutputStream outStream;
    ByteArrayOutputStream byteStream;
    byte[] jpegBytes;
    /**
     * Per-cell padding that toggleBorders puts back when borders are switched on again, indexed by
     * cell, so there is room for 8 cells.
     */
    int[] paddingBottom;
    int[] paddingRight;
    int[] paddingTop;
    int[] paddingLeft;
    /**
     * Divider sizes, one per gap between cells (imageCount - 1 of them), so there is room for 7
     * gaps.
     */
    int[] borderHeights;
    int[] borderWidths;
    int selectedImageId;
    String pictureEditPath;
    String packageName = "com.sydetor.sparkle.photoeditor";
    /**
     * Reloaded from the preferences on every save, so a change to the setting applies to the next
     * save.
     */
    boolean watermarkEnabled = false;

    public PotraitActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potrait);

        AdView mAdView = (AdView) findViewById(R.id.banner_wrapper);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.deviceid))
                .build();
        mAdView.loadAd(adRequest);

        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        outsideTouchLayout = (LinearLayout) findViewById(R.id.outside_touch_potrait);

        // The extras are read whatever GridActivity.active says: a screen re-created after a delete
        // or a process restore keeps its intent, and without them layoutId would stay 0.
        intent = this.getIntent();
        if(intent!=null) {
            // Without extras the grid falls back to 2 cells and layout id 0.
            imageCount = intent.getIntExtra("imageview_count", 2);
            layoutId = intent.getIntExtra("layout_id",0);
        }

        // Layout referred below is captured for saving and sharing the grid
        gridLayout = (RelativeLayout) findViewById(R.id.grid_potrait);

        // Store black color value to use for border
        borderColor = getResources().getColor(R.color.black);

        // Initialize the padding value arrays
        paddingBottom = new int[8];
        paddingRight = new int[8];
        paddingTop = new int[8];
        paddingLeft = new int[8];

        borderHeights = new int[7];
        borderWidths = new int[7];

        FragmentTransaction gridTransaction = getFragmentManager().beginTransaction();
        // The fragment gets the same layoutId and imageCount, so the number of cells it builds
        // matches the loops here that run to imageCount.
        gridFragment = new PortraitGridFragment().newInstance(layoutId , imageCount);
        gridTransaction.replace(R.id.grid_potrait, gridFragment);
        gridTransaction.commit();

        FragmentTransaction panelTransaction = getFragmentManager().beginTransaction();
        panelFragment = new PotraitOptionsFragment();
        panelTransaction.replace(R.id.selected_image_fuction_panel_potrait, panelFragment);
        panelTransaction.commit();

        // Setup compare view and listen to its touches
        compareView = (ImageView) findViewById(R.id.compare_grid);
        // Touches on the compare view go to GridTouchListener, which is given this activity.
        compareView.setOnTouchListener(new GridTouchListener(this));

        // The runnable is only posted when GridActivity.active is set, one second after creation;
        // onDestroy removes it if it has not run yet.
        delayedTask = new ImageUriLoader(this);

        if(GridActivity.active) {
            try {
                handler = new Handler();
                handler.postDelayed(delayedTask, 1000);
            } catch (Exception e){}
        }
    }

    /**
     * Undoes the grid fragment's cell highlight and puts a fresh options fragment in the panel,
     * replacing whatever tool panel was showing there.
     */
    public void restorePanel() {
        // Clear the highlight of the selected view and restore its padding
        if (gridFragment.previouslySelectedLayout != null) {
            gridFragment.previouslySelectedLayout.setBackground(null);
            // Puts back the padding the grid fragment recorded before it highlighted this cell, so
            // the cell returns to its exact earlier inset.
            gridFragment.previouslySelectedLayout.setPadding(gridFragment.savedPaddingLeft, gridFragment.savedPaddingTop,
                    gridFragment.savedPaddingRight, gridFragment.savedPaddingBottom);
            gridFragment.previouslySelectedLayout = null; //so the next tap highlights again, the same cell too
        }
        FragmentTransaction panelTransaction = getFragmentManager().beginTransaction();
        panelFragment = new PotraitOptionsFragment();
        panelTransaction.replace(R.id.selected_image_fuction_panel_potrait, panelFragment);
        panelTransaction.commit();
    }

    /**
     * Returns a new bitmap of the same size and config with the logo drawn near the bottom-right
     * corner; the input is left untouched and is not recycled here. The logo width follows the
     * shorter side: for the 1536x2048 output, which is taller than wide, it is 1536/8 = 192 px.
     */
    public Bitmap addWatermark(Bitmap original) {

        watermarkLogo = null;
        watermarkedBitmap = null;
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.logo_watermark_new);
        int bitmapWidth = original.getWidth();
        int bitmapHeight = original.getHeight();

        // For a landscape image the logo is scaled to a sixth of the height instead, so a
        // 2048x1536 image also gets a 256 px logo.
        if(bitmapWidth > bitmapHeight) {
            watermarkLogo = scaleToWidth(watermark, bitmapHeight/6);
        } else {
            watermarkLogo = scaleToWidth(watermark, bitmapWidth/8);
        }
        watermarkedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, original.getConfig());
        // With no density set, the canvas draws the source pixel for pixel, without scaling for
        // screen density.
        watermarkedBitmap.setDensity(Bitmap.DENSITY_NONE);
        Canvas canvas = new Canvas(watermarkedBitmap);
        canvas.drawBitmap(original, 0,0, null);
        Paint paint = new Paint();
        // The logo's right edge sits 16 dp in from the right border and its bottom edge 12 dp up
        // from the bottom border, both converted with dpToPx.
        canvas.drawBitmap(watermarkLogo, (canvas.getWidth() - watermarkLogo.getWidth() - dpToPx(16)), (canvas.getHeight() - watermarkLogo.getHeight() - dpToPx(12)), paint);
        return watermarkedBitmap;
    }

    /**
     * Captures the grid, saves it and opens the share screen, or says the save failed. Each cell's
     * overlay, the parent's second child, is hidden first so it stays out of the capture. The
     * bitmaps can be recycled after startActivity because only the URI string is passed on.
     */
    public void shareImage() {

        // Hide the second child of each grid cell before capturing
        ImageView hideView;
        for(int i = 0 ; i<imageCount ; i++) {

            // Assumes each image view sits inside a RelativeLayout whose child at index 1 is an
            // ImageView; any other layout makes the cast fail.
            hideView = (ImageView)((RelativeLayout)gridFragment.imageViews[i].getParent()).getChildAt(1);
            hideView.setVisibility(View.INVISIBLE);
            hideView.setImageBitmap(null);
        }
        scaledBitmap = null;

        // The drawing cache renders the whole grid layout, borders included, into a bitmap that
        // can then be copied.
        gridLayout.setDrawingCacheEnabled(true);
        gridLayout.buildDrawingCache();

        // A copy, since resizing recycles its input and the view reuses its cache on the next save
        gridBitmap = gridLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        // The result is always 1536x2048, and resizedBitmap ends up pointing at this same bitmap.
        gridBitmap = resizeBitmap(gridBitmap, maxDimension, aspectRatio);

        shareUri = saveBitmap(gridBitmap);

        Intent activityIntent = new Intent(this, SydetorShareActivity.class);
        // CLEAR_TOP removes any activities above an existing share screen in its task, so the
        // share screen comes back to the front instead of being stacked again.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Null when the file could not be written: say so and stay on this screen
        if (shareUri != null) {
            activityIntent.putExtra("picture saved loacation", shareUri.toString());
            startActivity(activityIntent);
        } else {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
        }

        gridBitmap.recycle();
        gridBitmap = null;

        // outputBitmap is either the watermarked copy or the same object as gridBitmap, depending
        // on the preference at save time.
        outputBitmap.recycle();
        outputBitmap = null;

        if(watermarkLogo != null) {
            watermarkLogo.recycle();
            watermarkLogo = null;
        }
        if(watermarkedBitmap != null) {
            watermarkedBitmap.recycle();
            watermarkedBitmap = null;
        }
        if(resizedBitmap != null) {
            resizedBitmap.recycle();
        }
    }

    /**
     * ratio is width divided by height, which is positive for any non-empty bitmap, so the first
     * branch applies. The result is width wide, and the height keeps the ratio. A
     * 400x100 logo at 192 gives 192x48.
     */
    public Bitmap scaleToWidth(Bitmap src, int width) {
        final float ratio = (float)src.getWidth() / (float)src.getHeight();

        int finalWidth, finalHeight;
        if (ratio > 0) {
            finalWidth = width;
            // The height is truncated toward zero: for a 400x300 logo at 192, the ratio is 1.333
            // and the height becomes 144.
            finalHeight = (int)(width / ratio);
        } else {
            finalWidth = (int)(ratio * width);
            finalHeight = width;
        }

        // Passing true turns on bilinear filtering, which softens the downscaled logo instead of
        // dropping pixels.
        return Bitmap.createScaledBitmap(src, finalWidth, finalHeight, true);
    }

    /**
     * Flips all borders as a group: cell padding, the dividers between cells, and the outer stroke
     * of the main layout's background. The background must be a GradientDrawable or the cast
     * fails.
     */
    public void toggleBorders() {

        if(bordersVisible) {
            // Set padding to 0
            for(int i = 0; i < imageCount ; i++) {

                // Only cells 0 to imageCount - 1 are touched, so imageCount must not exceed the
                // number of cells the fragment created.
                gridFragment.linearLayouts[i].setPadding(0, 0, 0, 0);
            }
            // Also set height & width of the separators to 0
            for(int i = 0; i < imageCount-1; i++) {

                // Fresh params of 0x0 collapse each divider; they also carry a weight of 0, so any
                // weight the divider had is dropped until borders come back.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                gridFragment.dividerViews[i].setLayoutParams(lp);
            }

            GradientDrawable drawable = (GradientDrawable) gridFragment.mainLayout.getBackground();
            // A stroke width of 0 removes the outer frame, while the stored black color is kept
            // for when it is redrawn.
            drawable.setStroke(0, borderColor);

            bordersVisible = false;

        } else if(!bordersVisible) {

            for(int i = 0; i < imageCount ; i++) {

                // Restores the padding stored for each index. If a slot was never filled, its
                // value is 0 and that cell stays without padding.
                gridFragment.linearLayouts[i].setPadding(paddingLeft[i], paddingTop[i], paddingRight[i], paddingBottom[i]);
            }
            for(int i = 0; i < imageCount-1; i++) {

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(borderWidths[i], borderHeights[i]);
                gridFragment.dividerViews[i].setLayoutParams(lp);
            }

            GradientDrawable drawable = (GradientDrawable) gridFragment.mainLayout.getBackground();
            // The outer frame comes back at a fixed 5 dp, whatever width the layout first gave it.
            drawable.setStroke(dpToPx(5), borderColor);
            bordersVisible = true;
        }
    }

    public void showColorPicker() {

        // Starts at white with a flower wheel of density 12; picking, confirming and cancelling
        // are handed to the three listeners, each given this activity.
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new ColorSelectListener(this))
                .setPositiveButton("ok", new ColorConfirmListener(this))
                .setNegativeButton("cancel", new DialogCancelListener(this))
                .build()
                .show();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 16 dp gives
        // 44.5 and becomes 44; 5 dp gives 14.25 and becomes 14.
        return (int) (dp * displayMetrics.density + 0.5);
    }

    /**
     * Ignores the input's shape: the width is always maxLength and the height is maxLength /
     * aspectRatio, so a 1080x1440 capture is stretched to 1536x2048.
     */
    public Bitmap resizeBitmap(Bitmap original, int maxLength, double aspectRatio) {

        int width = maxLength;
        int height = (int)(width / aspectRatio);
        resizedBitmap = Bitmap.createScaledBitmap(original, width, height, true);

        // So as to free the memory allocated for full size bitmap if resized/scaled one is different from it
        if ( resizedBitmap != original ) {
            original.recycle();
            original = resizedBitmap;
            // Only a hint to the runtime to reclaim the freed pixel memory sooner; the result does
            // not depend on it.
            System.gc();
        }
        return original;
    }

    /**
     * Writes the grid as SXSQ_<n>.jpg at quality 100 and returns the file URI. The watermark pref
     * defaults to on. bm is recycled after a successful write, so callers must not draw it
     * afterwards. If the write throws, null is returned.
     */
    private Uri saveBitmap(Bitmap bm) {
        savedUri = null;
        watermarkEnabled = prefs.getBoolean("pref_watermark", true);
        if(watermarkEnabled) {
            // The watermark goes on a separate copy, so bm and outputBitmap are then two bitmaps,
            // and both are later recycled by the caller.
            outputBitmap = addWatermark(bm);
        } else {
            outputBitmap = bm;
        }

        // appDir is built from the public Pictures directory, while appPicturesPath builds the
        // same folder from the storage root. findLatestFile reads the second form and the writes
        // go to the first.
        picturesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        appDir = new File(picturesDir + "/Photo Sparkle Editor");
        appPicturesPath = Environment.getExternalStorageDirectory() + "/Pictures/Photo Sparkle Editor";
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // listFiles returns null if the folder cannot be listed. Like an empty folder, that leads
        // to the last branch, which writes number 1.
        existingFiles = appDir.listFiles();
        if(existingFiles!=null && existingFiles.length>0) {

            // Picks the most recently modified entry that passes the file filter, and compares the
            // first characters of its name against the SXSQ prefix.
            latestFile = findLatestFile(appPicturesPath);
            lastFileName = latestFile.getName();
            if (lastFileName.substring(0, 3).equals("SXSQ")) {

                // Keeps only the digits of the name, so SXSQ_12.jpg gives 12, and the next
                // candidate becomes SXSQ_13.jpg.
                numberText = lastFileName.replaceAll("[^0-9]", "");
                int fileCount = Integer.parseInt(numberText) + 1;
                File outFileCheck = new File(appDir, "SXSQ_" + fileCount + ".jpg");
                // If that name is already taken, the number moves up one more to n + 2, and the
                // file is written there without checking again.
                if(outFileCheck.exists()) {
                    fileCount++;
                    outFile = new File(appDir, "SXSQ_" + fileCount + ".jpg");
                    try {
                        outStream = new FileOutputStream(outFile);
                        byteStream = new ByteArrayOutputStream();
                        // The JPEG is encoded into memory at quality 100 first and then written in
                        // one call. An exception anywhere before savedUri is set leaves the return
                        // value null.
                        outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                        jpegBytes = byteStream.toByteArray();
                        outStream.write(jpegBytes);

                        outStream.flush();
                        outStream.close();

                        savedUri = Uri.fromFile(outFile);
                        // bm is recycled only after a successful write; on failure the caller
                        // still owns it.
                        bm.recycle();
                        jpegBytes = null;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Let the media scanner index the saved file
                    MediaScannerConnection.scanFile(PotraitActivity.this,
                            new String[]{outFile.toString()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {}
                            });

                } else {
                    try {
                        outStream = new FileOutputStream(outFileCheck);
                        byteStream = new ByteArrayOutputStream();
                        outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                        jpegBytes = byteStream.toByteArray();
                        outStream.write(jpegBytes);

                        outStream.flush();
                        outStream.close();

                        savedUri = Uri.fromFile(outFileCheck);
                        bm.recycle();
                        jpegBytes = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Let the media scanner index the saved file
                    MediaScannerConnection.scanFile(PotraitActivity.this,
                            new String[]{outFileCheck.toString()},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {}
                            });
                }
            } else {
                // Counts up from 1 to the first free SXSQ_n.jpg, so gaps are filled first. With
                // only SXSQ_2.jpg present, the new file is SXSQ_1.jpg; with 1 and 2 present, it is
                // SXSQ_3.jpg.
                int count = 1;
                outFile = new File(appDir, "SXSQ_" + (count) + ".jpg");
                while (outFile.exists()) {
                    count++;
                    outFile = new File(appDir, "SXSQ_" + (count) + ".jpg");
                }
                try {
                    outStream = new FileOutputStream(outFile);
                    byteStream = new ByteArrayOutputStream();
                    outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                    jpegBytes = byteStream.toByteArray();
                    outStream.write(jpegBytes);
                    outStream.flush();
                    outStream.close();

                    savedUri = Uri.fromFile(outFile);
                    bm.recycle();
                    jpegBytes = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Let the media scanner index the saved file
                MediaScannerConnection.scanFile(PotraitActivity.this,
                        new String[]{outFile.toString()},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {}
                        });
            }
        } else {

            // Reached when the folder is empty or cannot be listed; SXSQ_1.jpg is opened for
            // writing without checking whether it exists.
            firstOutFile = new File(appDir, "SXSQ_" + (1) + ".jpg");
            try {
                outStream = new FileOutputStream(firstOutFile);
                byteStream = new ByteArrayOutputStream();
                outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                jpegBytes = byteStream.toByteArray();
                outStream.write(jpegBytes);
                outStream.flush();
                outStream.close();
                savedUri = Uri.fromFile(firstOutFile);
                bm.recycle();
                jpegBytes = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // First saved picture; let the media scanner index it
            MediaScannerConnection.scanFile(PotraitActivity.this,
                    new String[]{firstOutFile.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {}
                    });
        }
        return savedUri;
    }

    /**
     * Scans the entries that PortraitFileOnlyFilter accepts and keeps the one with the largest
     * modification time. Returns null when no entry passes.
     */
    public File findLatestFile(String filesPath) {

        File lFile = null;
        long maxTime = Long.MIN_VALUE;
        File directory = new File(filesPath);
        File[] files = directory.listFiles(new PortraitFileOnlyFilter(this));

        for (File file : files) {
            // The strict comparison keeps the first entry in listing order when two entries share
            // the same timestamp.
            if (file.lastModified() > maxTime) {
                maxTime = file.lastModified();
                lFile = file;
            }
        }
        return lFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_CANCELED reply to request 13 that carries data is handled; every other
        // result is ignored.
        if ( (requestCode==this.requestCode) && (resultCode==RESULT_CANCELED) && (data!=null) ) {
            // delete_tag defaults to true, so a reply without it takes this branch and shows the
            // first URI of the image_uris list in the cell whose view id came back.
            if (data.getBooleanExtra("delete_tag", true)) {
                ArrayList<Uri> uriList = data.getParcelableArrayListExtra(imageUrisKey);
                ImageView cellView = (ImageView) findViewById(data.getIntExtra("selected_img_id", 0));
                cellView.setImageURI(uriList.get(0));
            } else {
                // Otherwise the edited picture's path string is parsed as a URI and shown in the
                // view whose id was returned as selected_img_id.
                selectedImageId = data.getIntExtra("selected_img_id", 0);
                pictureEditPath = data.getStringExtra("picture_edit");
                ImageView cellView = (ImageView) findViewById(selectedImageId);
                if(Uri.parse(pictureEditPath) != null) {
                    cellView.setImageURI(Uri.parse(pictureEditPath));
                }
            }
        }
    }

    /**
     * Walks the tree depth-first: it detaches background callbacks, clears ImageView bitmaps, then
     * empties each group after its children have been handled.
     */
    private void releaseViews(View view) {

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViews(group.getChildAt(i));
            }

            // AdapterView does not support removeAllViews and throws if it is called, so its
            // children are cleared but left attached.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(handler != null) {
            // Stops the delayed loader from running against an activity that has already been
            // destroyed.
            handler.removeCallbacks(delayedTask);
        }

        if(gridBitmap != null) {
            gridBitmap.recycle();
            gridBitmap = null;
        }
        if(outputBitmap != null) {
            outputBitmap.recycle();
            outputBitmap = null;
        }
        if(watermarkLogo != null) {
            watermarkLogo.recycle();
            watermarkLogo = null;
        }
        if(watermarkedBitmap != null) {
            watermarkedBitmap.recycle();
            watermarkedBitmap = null;
        }
        if(resizedBitmap != null) {
            resizedBitmap.recycle();
            resizedBitmap = null;
        }

        ImageView overlay;
        // Runs while gridFragment is still set, because the overlays are only reachable through
        // its imageViews array.
        for(int i = 0 ; i<imageCount ; i++) {

            overlay = (ImageView)((RelativeLayout)gridFragment.imageViews[i].getParent()).getChildAt(1);
            if(overlay!=null) {
                overlay.setImageBitmap(null);
            }
        }
        if(panelFragment!=null) {
            panelFragment = null;
        }
        if(gridFragment!=null) {
            gridFragment = null;
        }

        existingFiles = null;

        if(byteStream != null) {
            byteStream = null;
        }
        if(jpegBytes != null) {
            jpegBytes = null;
        }
        compareView.setImageBitmap(null);
        compareView = null;

        releaseViews(outsideTouchLayout); //before the children are removed, so that it reaches them
        outsideTouchLayout.removeAllViews();
        gridLayout = null;
        outsideTouchLayout = null;

        // Like the call in resizeBitmap, only a request for collection once the references above
        // have been dropped.
        Runtime.getRuntime().gc();
    }
}
