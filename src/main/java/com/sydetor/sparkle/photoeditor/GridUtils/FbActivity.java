package com.sydetor.sparkle.photoeditor.GridUtils;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

// main fb edit activity
public class FbActivity extends AppCompatActivity
{
    RelativeLayout gridLayout;
    public final String imageUrisKey = "image_uris";
    LinearLayout outsideTouchLayout;
    private final int requestCodeEdit = 13;
    File pictureDir,latestFile,defaultFile; //save location files
    File outputFile;
    File[]pictureFiles;
    FileOutputStream fileStream;
    ByteArrayOutputStream byteStream;
    byte[]jpegBytes;
    String directoryPath,folderPath,fileName,baseName;
    int maxDimension = 2048;
    public boolean gridBordersVisible = true;
    int extraCount,borderColor;
    int touchAction; //last action on the compare view
    int imageCount,selectedImageId; //number of imageviews in grid
    int layoutId; //grid layout id
    Intent launchIntent; //intent to get data from previous activity
    Bitmap scaledBitmap,gridBitmap; //bitmaps for grid sharing part
    Bitmap outputBitmap,watermarkBitmap,finalBitmap; //bitmaps for watermarking part
    GridFragment gridFragment; //fragment that displays image inside grid
    FbOptionsFragment functionPanelFragment; //options panel fragment
    ImageView compareImage; //grid overlay image holder
    int[]paddingBottom,paddingRight,paddingTop,paddingLeft; //holds padding values
    int layoutWidths[],layoutHeights[]; //divider sizes restored when borders are shown
    Uri shareUri,savedUri;
    double scaleRatio = 2.701;
    Runnable delayedTask;
    Handler handler;
    SharedPreferences preferences;
    String packageName = "com.sydetor.sparkle.photoeditor";
    boolean watermarkEnabled = false;
    String pictureEditPath;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);

        // Banner ad request. Besides the placeholder id, it registers the device id from the
        // string resources as a test device.
        AdView mAdView = (AdView)findViewById(R.id.banner_wrapper); //banner admob ad
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice(getResources().getString(R.string.deviceid)).build();
        mAdView.loadAd(adRequest);

        preferences = this.getSharedPreferences("preferences_insta", Context.MODE_PRIVATE); //to know if watermark check is enable or disable
        SharedPreferences.Editor editor = preferences.edit();
        outsideTouchLayout = (LinearLayout)findViewById(R.id.outside_touch_fb);
        // Read whatever GridActivity.active says: a screen re-created after a delete or a process
        // restore keeps its intent, and without these imageCount and layoutId would stay 0.
        launchIntent = getIntent(); //get data from grid activity classes
        if(launchIntent != null)
        {
            // Defaults when the extras are missing: 2 image views and layout id 0.
            imageCount = launchIntent.getIntExtra("imageview_count",2); //get number of imageviews inside grid
            layoutId = launchIntent.getIntExtra("layout_id",0);
        }
        gridLayout = (RelativeLayout)findViewById(R.id.grid_fb);
        borderColor = getResources().getColor(R.color.black); //border colour, black until one is picked

        //initialize
        paddingBottom = new int[8];
        paddingRight = new int[8];
        paddingTop = new int[8];
        paddingLeft = new int[8];
        layoutHeights = new int[7];
        layoutWidths = new int[7];

        //start fb grid fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // commit() only schedules the transaction, so the grid fragment's views do not exist when
        // onCreate returns.
        gridFragment = new GridFragment().newInstance(layoutId, imageCount);//layoutid, number of imageviews
        transaction.replace(R.id.grid_fb, gridFragment);
        transaction.commit();

        //start option fragment
        FragmentTransaction panelTransaction = getFragmentManager().beginTransaction();
        functionPanelFragment = new FbOptionsFragment();
        panelTransaction.replace(R.id.selected_image_fuction_panel_fb, functionPanelFragment);
        panelTransaction.commit();

        compareImage = (ImageView)findViewById(R.id.compare_grid); //grid overlay image holder
        compareImage.setOnTouchListener(new FbOverlayTouchListener(this)); //set overlay image onTouch listener

        delayedTask = new FbImageLoader(this); //prepare delayed job
        // FbImageLoader runs one second later, after the committed fragments have had a chance to
        // attach. It is scheduled only when the grid flag is set, and handler stays null
        // otherwise.
        if(GridActivity.active) //run delayed job only while grid activity flag is set
        {
            try
            {
                handler = new Handler();
                handler.postDelayed(delayedTask, 1000); //run after one second
            }catch (Exception e){}
        }
    }

    public void resetFunctionPanel() //show options panel again
    {
        // Removes the selection highlight and restores the grid fragment's stored padding before
        // the options panel replaces the current panel.
        if(gridFragment.previousParent != null)
        {
            gridFragment.previousParent.setBackground(null);
            gridFragment.previousParent.setPadding(gridFragment.paddingLeft, gridFragment.paddingTop, gridFragment.paddingRight, gridFragment.paddingBottom);
            gridFragment.previousParent = null; //so the next tap highlights again, the same cell too
        }
        //start option fragment
        FragmentTransaction panelTransaction = getFragmentManager().beginTransaction();
        functionPanelFragment = new FbOptionsFragment();
        panelTransaction.replace(R.id.selected_image_fuction_panel_fb, functionPanelFragment);
        panelTransaction.commit();
    }

    /**
     * Returns a new bitmap of the same size and config with the logo drawn bottom-right. The input
     * bitmap is not changed.
     */
    public Bitmap addWatermark(Bitmap resource) //stamp current bitmap with logo
    {
        watermarkBitmap = null; //reset objects
        outputBitmap = null;
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.logo_watermark_new); //decode watermark bitmap resource
        int w = resource.getWidth(), h = resource.getHeight();
        // The logo width is one sixth of the height for landscape and one eighth of the width
        // otherwise. A 2048x758 grid gives a logo 758/6 = 126 px wide.
        if(w > h) // scale watermark differently depending on orientation
        {
            watermarkBitmap = scaleKeepAspect(src, h/6);
        }
        else
        {
            watermarkBitmap = scaleKeepAspect(src, w/8);
        }
        outputBitmap = Bitmap.createBitmap(w, h, resource.getConfig()); //prepare parent output bitmap and canvas
        outputBitmap.setDensity(Bitmap.DENSITY_NONE); //set no density
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(resource, 0f, 0f, null); //draw parent bitmap then watermark
        Paint paint = new Paint();
        // The logo's right edge sits 16 dp from the right border and its bottom edge 12 dp from
        // the bottom border.
        canvas.drawBitmap(watermarkBitmap, canvas.getWidth() - watermarkBitmap.getWidth() - dpToPixels(16), canvas.getHeight() - watermarkBitmap.getHeight() - dpToPixels(12), paint);
        return outputBitmap;
    }

    public void shareEditedImage()
    {
        // Child 1 of each image's parent is emptied and hidden so it is not captured in the
        // drawing cache. This must happen before buildDrawingCache.
        for(int i =0; i < imageCount; i++)//clear all grid images border for clean save to gallery/share
        {
            RelativeLayout relativeLayout = (RelativeLayout) gridFragment.imageViews[i].getParent();
            ImageView overlay = (ImageView) relativeLayout.getChildAt(1);
            overlay.setVisibility(View.INVISIBLE);
            overlay.setImageBitmap(null);
        }

        gridLayout.setDrawingCacheEnabled(true); //convert viewgroup into bitmap
        gridLayout.buildDrawingCache();
        // A copy of the drawing cache, which the view reuses on the next save. The copy is
        // recycled inside scaleBitmapToGrid when a scaled one is made, so only the returned
        // bitmap may be used afterwards.
        gridBitmap = gridLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        gridBitmap = scaleBitmapToGrid(gridBitmap, maxDimension, scaleRatio); //scale it to a width of 2048 for sharing

        shareUri = saveBitmapToGallery(gridBitmap); //pass bitmap to save in gallery

        Intent intent  = new Intent(this,SydetorShareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK); //flags for the share screen
        if(shareUri != null) //null when the file could not be written: say so and stay here
        {
            // The share activity receives the saved file's Uri as a string under this extra key.
            intent.putExtra("picture saved loacation",shareUri.toString()); //send saved image uri to share activity for sharing
            startActivity(intent); //start share activity
        }
        else
        {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
        }

        /*clear all bitmaps we got accumulate so far*/
        gridBitmap.recycle();gridBitmap = null;
        finalBitmap.recycle();finalBitmap = null;
        if(watermarkBitmap != null) {watermarkBitmap.recycle(); watermarkBitmap = null;}
        if(outputBitmap != null) {outputBitmap.recycle(); outputBitmap = null;}
        if(scaledBitmap != null) {scaledBitmap.recycle();}
    }

    /**
     * Scales to the given width and derives the height from the source aspect ratio. A 400x100
     * logo scaled to width 126 has ratio 4 and becomes 126x31.
     */
    public Bitmap scaleKeepAspect(Bitmap source, int newWidth) //scale bitmap for watermarking logo
    {
        int newHeight, newWidth_ = newWidth; float ratio = (float)source.getWidth() / source.getHeight();
        if(ratio > 0){newHeight = (int) (newWidth_ / ratio); newWidth = newWidth_;}
        else{newWidth = (int) (ratio * newWidth_); newHeight = newWidth_;}
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
    }

    public void toggleGridBorders() //toggle borders from grid
    {
        // Hiding zeroes each cell's padding and collapses every divider to 0x0. Showing restores
        // the values stored in the padding and divider arrays, and any entry still 0 shows no
        // border.
        if(gridBordersVisible) // hide grid border
        {
            for (int i = 0; i < imageCount; i++)
            {
                gridFragment.linearLayouts[i].setPadding(0, 0, 0, 0);
            }
            for(int i = 0; i < imageCount - 1; i ++)
            {
                LinearLayout.LayoutParams relParam = new LinearLayout.LayoutParams(0, 0);
                gridFragment.dividerViews[i].setLayoutParams(relParam);
            }
            GradientDrawable drawable = (GradientDrawable)gridFragment.mainLayout.getBackground(); //simultaneously remove border shape
            // The outer stroke width goes to 0 when hidden and 5 dp when shown. The mainLayout
            // background must be a GradientDrawable or the cast throws.
            drawable.setStroke(0, borderColor);
            gridBordersVisible = false;
        }
        else if(!gridBordersVisible) //show grid border
        {
            for(int i = 0; i < imageCount; i++)
            {
                gridFragment.linearLayouts[i].setPadding(paddingLeft[i],paddingTop[i],paddingRight[i],paddingBottom[i]);
            }
            for(int i = 0; i < imageCount - 1; i ++)
            {
                LinearLayout.LayoutParams relParam = new LinearLayout.LayoutParams(layoutWidths[i], layoutHeights[i]);
                gridFragment.dividerViews[i].setLayoutParams(relParam);
            }
            GradientDrawable drawable = (GradientDrawable)gridFragment.mainLayout.getBackground();
            drawable.setStroke(dpToPixels(5), borderColor);
            gridBordersVisible = true;
        }
    }

    public void showColorPicker() //show color picker to choose a color
    {
        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new FbColorSelectListener(this))
                .setPositiveButton("ok", new FbColorConfirmListener(this))
                .setNegativeButton("cancel", new FbDialogClickListener(this))
                .build()
                .show();
    }

    public int dpToPixels(int dp)
    {
        Resources r = getResources();
        // The + 0.5 rounds to the nearest pixel before truncation. At density 1.5, 5 dp is 7.5 +
        // 0.5, which gives 8 px.
        return (int)(r.getDisplayMetrics().density * dp + 0.5);
    }

    /**
     * The output is always maxdimension wide and maxdimension / ScaleRatio high, whatever the
     * input's aspect. 2048 / 2.701 gives 2048x758. When a new bitmap is created, the input is
     * recycled.
     */
    public Bitmap scaleBitmapToGrid(Bitmap bitmap, int maxdimension, double ScaleRatio)
    {
        int scaledWidth,scaledHeight;

        scaledWidth = maxdimension;
        scaledHeight = (int)(maxdimension / ScaleRatio);
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        if(scaledBitmap != bitmap)
        {
            bitmap.recycle(); //clear original bitmap after creating scaled bitmap
            bitmap = scaledBitmap;
            System.gc(); //request garbage collection
        }
        return bitmap;
    }

    private Uri saveBitmapToGallery(Bitmap currentBitmap)
    {

        savedUri = null; //stays null unless this save writes its file
        // The watermark is on unless the preference has been saved as false.
        watermarkEnabled = preferences.getBoolean("pref_watermark", true);

        if(watermarkEnabled)
        {
            finalBitmap = addWatermark(currentBitmap); //pass sharing bitmap to watermark method
        }
        else
        {
            // Without a watermark, finalBitmap and currentBitmap are the same object, so recycling
            // currentBitmap after the write also recycles finalBitmap.
            finalBitmap = currentBitmap;
        }
        directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();//initilize media saving variables with proper data.
        pictureDir = new File(directoryPath + "/Photo Sparkle Editor");
        folderPath = Environment.getExternalStorageDirectory() + "/Pictures/Photo Sparkle Editor";

        if(!pictureDir.exists())//make directory for saving pic
        {
            pictureDir.mkdirs();
        }

        // listFiles returns null when the directory cannot be read. That case falls through to
        // writing SXSQ_1.jpg.
        pictureFiles = pictureDir.listFiles();
        if(pictureFiles != null && pictureFiles.length > 0)
        {
            latestFile = findNewestFile(folderPath); //get latest file from that directory
            fileName = latestFile.getName();
            if(fileName.substring(0,3).equals("SXSQ"))
            {
                baseName = fileName.replaceAll("[^0-9]", ""); //remove all non-numerical chars from file name
                int latestFileCount = Integer.parseInt(baseName); //convert that number into int
                latestFileCount++ ;
                File file = new File(pictureDir, "SXSQ_" + latestFileCount + ".jpg");//next file name in sequence
                if(file.exists())
                {
                    latestFileCount++;
                    outputFile = new File(pictureDir, "SXSQ_" + latestFileCount + ".jpg");
                    try
                    {
                        fileStream = new FileOutputStream(outputFile);
                        byteStream = new ByteArrayOutputStream();
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                        jpegBytes = byteStream.toByteArray();
                        fileStream.write(jpegBytes);
                        fileStream.flush();
                        fileStream.close();
                        savedUri= Uri.fromFile(outputFile);//set image uri which can use later
                        currentBitmap.recycle();//clear bitmap object memory
                        jpegBytes = null;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    MediaScannerConnection.scanFile(this, new String[]
                    {
                            outputFile.toString()
                    }, null, new FbScanCompletedListener(this));

                }
                else
                {
                    try
                    {
                        fileStream = new FileOutputStream(file);
                        byteStream = new ByteArrayOutputStream();
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                        jpegBytes = byteStream.toByteArray();
                        fileStream.write(jpegBytes);
                        fileStream.flush();
                        fileStream.close();
                        savedUri= Uri.fromFile(file);//set image uri which can use later
                        currentBitmap.recycle();//clear bitmap object memory
                        jpegBytes = null;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    MediaScannerConnection.scanFile(this, new String[]
                    {
                            file.toString()
                    }, null, new FbScanFinishedListener(this));
                }
            }
            else
            {
                // Takes the lowest free name SXSQ_n.jpg counting up from 1. With SXSQ_1 and SXSQ_2
                // present, it writes SXSQ_3.jpg.
                int count = 1;
                outputFile = new File(pictureDir, "SXSQ_" + count + ".jpg");
                while(outputFile.exists())
                {
                    count++;
                    outputFile = new File(pictureDir, "SXSQ_" + count + ".jpg");
                }
                try
                {
                    fileStream = new FileOutputStream(outputFile);
                    byteStream = new ByteArrayOutputStream();
                    // JPEG at quality 100. The whole image is encoded in memory first and then
                    // written in one call.
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                    jpegBytes = byteStream.toByteArray();
                    fileStream.write(jpegBytes);
                    fileStream.flush();
                    fileStream.close();
                    savedUri= Uri.fromFile(outputFile);//set image uri which can use later
                    // The source bitmap is recycled only after a successful write. If an exception
                    // is thrown, it stays alive.
                    currentBitmap.recycle();//clear bitmap object memory
                    jpegBytes = null;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                MediaScannerConnection.scanFile(this, new String[]
                {
                        outputFile.toString()
                }, null, new FbMediaScanListener(this));
            }
        }
        else //no files in the save directory yet
        {
            // An empty or unreadable folder always starts the sequence at SXSQ_1.jpg, overwriting
            // any file of that name.
            defaultFile = new File(pictureDir, "SXSQ_" + 1 + ".jpg");
            try
            {
                fileStream = new FileOutputStream(defaultFile);
                byteStream = new ByteArrayOutputStream();
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                jpegBytes = byteStream.toByteArray();
                fileStream.write(jpegBytes);
                fileStream.flush();
                fileStream.close();
                savedUri= Uri.fromFile(defaultFile);//set image uri which can use later
                currentBitmap.recycle();//clear bitmap object memory
                jpegBytes = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The media scan makes the new file visible to gallery apps. The scan runs even when
            // the write failed.
            MediaScannerConnection.scanFile(this, new String[]
            {
                    defaultFile.toString()
            }, null, new FbMediaScanCallback(this));
        }
        // Null if every write in this call failed.
        return savedUri;
    }

    public File findNewestFile(String filePath) //grab the most recently modified file from the directory
    {
        final File sourceLocation = new File(filePath);
        // Starting at Long.MIN_VALUE makes the first file always win the first comparison. On
        // ties, the earlier file in the listing is kept.
        long lastMod = Long.MIN_VALUE;
        File choice = null;

        // only files, no sub-folders
        File[] files = sourceLocation.listFiles(new FbFileOnlyFilter(this));

        //step through the list of files to find the newest
        for (File file : files)
        {
            if (file.lastModified() > lastMod)
            {
                choice = file;
                lastMod = file.lastModified();
            }
        }
        // Null when the folder holds no plain files.
        return choice;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit results arrive with RESULT_CANCELED, and only request code 13 is handled.
        if(requestCode == requestCodeEdit && resultCode == RESULT_CANCELED)
        {
            if(data != null)
            {
                // A missing delete_tag counts as true. In that case the first Uri of the returned
                // list goes into the image view whose id is selected_img_id.
                boolean deleteTag = data.getBooleanExtra("delete_tag", true);
                if(deleteTag)
                {
                    ArrayList<Uri> imageUris = data.getParcelableArrayListExtra(imageUrisKey);
                    int selectedId = data.getIntExtra("selected_img_id",0);
                    ImageView selectedImageView = (ImageView)findViewById(selectedId);
                    selectedImageView.setImageURI(imageUris.get(0));
                }
                else
                {
                    selectedImageId = data.getIntExtra("selected_img_id", 0);
                    // Otherwise the edited picture's path string is loaded into the selected view.
                    pictureEditPath = data.getStringExtra("picture_edit");
                    ImageView imageView = (ImageView)findViewById(selectedImageId);
                    Uri picEditUri = Uri.parse(pictureEditPath);
                    if(picEditUri != null)
                    {
                        imageView.setImageURI(picEditUri);
                    }
                }
            }
        }
    }

    private void recycleViewTree(View v)//this method is required to clean whole view tree inside activity
    {
        if(v.getBackground() != null)
        {
            // Detaching the drawable callback stops the background drawable from referencing its
            // view.
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView)
        {
            ((ImageView) v).setImageBitmap(null);
        }
        else if(v instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++)//for loop to start recursive call
            {
                recycleViewTree(group.getChildAt(i));
            }
            //clean all children
            if(((v instanceof AdapterView))== false)
            {
                group.removeAllViews();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes the pending loader so it cannot run against a destroyed activity. There is none
        // when the grid flag was off at creation.
        if(handler != null) {handler.removeCallbacks(delayedTask);} //make sure no leak with delayed runnable

        /*check if all bitmaps are properly cleaned up*/
        if(gridBitmap != null){gridBitmap.recycle();gridBitmap = null;}
        if(finalBitmap != null){finalBitmap.recycle();finalBitmap = null;}
        if(watermarkBitmap != null){watermarkBitmap.recycle();watermarkBitmap = null;}
        if(outputBitmap != null){outputBitmap.recycle();outputBitmap = null;}
        if(scaledBitmap != null){scaledBitmap.recycle();scaledBitmap = null;}

        /*clear all imageviews used in gridfragment*/
        for(int i = 0; i < imageCount; i++)
        {
            // Child 1 of each image's parent is the same overlay view that shareEditedImage
            // clears.
            RelativeLayout relativeLayout = (RelativeLayout) gridFragment.imageViews[i].getParent();
            ImageView overlay = (ImageView) relativeLayout.getChildAt(1);
            if(overlay != null)
            {
                overlay.setImageBitmap(null);
            }
        }
        if(functionPanelFragment != null){functionPanelFragment = null;}
        if(gridFragment != null){gridFragment = null;}
        pictureFiles = null;
        if(byteStream != null){byteStream = null;}
        if(jpegBytes != null){jpegBytes = null;}
        compareImage.setImageBitmap(null); compareImage=null;
        // The children are removed after recycleViewTree runs, so the recursion sees them too.
        recycleViewTree(outsideTouchLayout);
        outsideTouchLayout.removeAllViews(); //clear whole view tree
        gridLayout = null;
        outsideTouchLayout = null;
        Runtime.getRuntime().gc(); //request garbage collection
    }
}
