/*
 * Edit panel for one grid cell, whose ImageView lives in the host activity's layout rather than in
 * this fragment. onCreateView finds that ImageView from the id in the arguments, along with its
 * RelativeLayout parent and its starting drawable. It then hands the flip, rotate, delete, back
 * and edit buttons to listener classes that call back into this fragment's fields and methods.
 * flipImage and rotateImage replace the cell's bitmap with a transformed copy.
 * saveBitmapToPictures writes a JPEG and sets savedImageUri for the edit flow, and
 * addImagePlaceholder lays a clickable add-image holder over an emptied cell. onDestroyView
 * releases the panel's drawables and child views.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.sydetor.sparkle.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSelectedPanelFragment extends Fragment {

    /**
     * Root of the inflated panel. onDestroyView clears and empties it.
     */
    LinearLayout panelContainer;

    RippleView flipButton, rotateButton, deleteButton, editButton,backButton;
    TextView flipText, rotateText, deleteText,editText;
    ImageView flipImageView, rotateImageView, deleteImageView, backImageView,editImageView;

    /**
     * The grid cell's ImageView from the host activity's view tree. The listeners change it
     * directly.
     */
    public ImageView selectedImageView;
    PotraitActivity portraitActivity;
    LandscapeActivity landscapeActivity;
    SquareActivity squareActivity;
    FbActivity fbActivity;
    /**
     * Parent of selectedImageView. addImagePlaceholder adds its holder here.
     */
    public RelativeLayout parentLayout;

    /**
     * View id from the SELECTED_VIEW_ID argument. It is sent as selected_img_id by both the picker
     * and the editor launches.
     */
    int selectedViewId;
    /**
     * Hold the last rotate and flip results. sourceBitmap is set only while a transform runs and
     * is reset to null afterwards.
     */
    public Bitmap rotatedBitmap;
    public Bitmap flippedBitmap;
    public Bitmap sourceBitmap;

    private final int requestCode = 13;

    public Bitmap editBitmap;
    /**
     * File URI of the last save. It is assigned before the write, so it is set even when the write
     * fails.
     */
    Uri savedImageUri;
    /**
     * The drawable the cell showed when the panel opened, captured before any flip, rotate or
     * delete.
     */
    public Drawable originalDrawable;
    int activityType;

    Context context;
    Activity activity;


    Typeface typeface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view  = inflater.inflate(R.layout.image_selected_panel, container, false);

        panelContainer = (LinearLayout) view.findViewById(R.id.image_selected_panel_container);

        // Both fields hold the host activity. context is used for assets and the media scan, and
        // activity is used by the listeners to start activities for a result.
        context = getActivity();
        activity = getActivity();

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/oswald_light.ttf");


        // getting arguments
        selectedViewId = getArguments().getInt("SELECTED_VIEW_ID");
        // activityType picks the host activity that BackClickListener casts to. The codes are
        // 1000, 2000, 3000 and 4000.
        activityType = getArguments().getInt("activity_name");

        // Looked up through the activity because the cell belongs to the grid layout, not to this
        // panel. An unknown id gives null, and the next line then throws.
        selectedImageView = (ImageView) getActivity().findViewById(selectedViewId);
        originalDrawable = selectedImageView.getDrawable();
        // The cast requires the cell's parent to be a RelativeLayout.
        parentLayout = (RelativeLayout) selectedImageView.getParent();

        flipButton = (RippleView) view.findViewById(R.id.flip);
        rotateButton = (RippleView) view.findViewById(R.id.rotate);
        deleteButton = (RippleView) view.findViewById(R.id.delete);
        editButton = (RippleView) view.findViewById(R.id.edit);
        backButton = (RippleView) view.findViewById(R.id.back);
        editText = (TextView) view.findViewById(R.id.edit_txt);
        flipText = (TextView) view.findViewById(R.id.flip_txt);
        rotateText = (TextView) view.findViewById(R.id.rotate_txt);
        deleteText = (TextView) view.findViewById(R.id.delete_txt);
        editImageView = (ImageView) view.findViewById(R.id.edit_view);
        flipImageView = (ImageView) view.findViewById(R.id.flip_view);
        rotateImageView = (ImageView) view.findViewById(R.id.rotate_view);
        deleteImageView = (ImageView) view.findViewById(R.id.delete_view);
        backImageView = (ImageView) view.findViewById(R.id.back_view);


        // Only the four labelled buttons get the font; the back button has no text.
        editText.setTypeface(typeface);
        flipText.setTypeface(typeface);
        rotateText.setTypeface(typeface);
        deleteText.setTypeface(typeface);

        // Flip, rotate and delete react to a plain click. Back and edit, below, run only after the
        // ripple animation completes.
        flipButton.setOnClickListener(new FlipClickListener(this));

        rotateButton.setOnClickListener(new RotateClickListener(this));

        deleteButton.setOnClickListener(new DeleteClickListener(this));

        backButton.setOnRippleCompleteListener(new BackClickListener(this));

        editButton.setOnRippleCompleteListener(new EditClickListener(this));




        return view;

    }


    /**
     * Writes the bitmap as a quality-100 JPEG to Pictures/folderName/imageName, with no extension
     * added. An IOException is only printed.
     */
    final void saveBitmapToPictures(String folderName, String imageName, Bitmap imageBmp) {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // For example, ("Photo Sparkle Editor", "edit_temp") gives Pictures/Photo Sparkle
        // Editor/edit_temp.
        File image = new File(storageDir,folderName + "/"+ imageName);
        savedImageUri = Uri.fromFile(image);

        try{
            File dir = new File(image.getParent());
            // The return value of mkdirs is ignored. A missing folder then surfaces as an
            // IOException from FileOutputStream and lands in the catch.
            dir.mkdirs();
            OutputStream fOut = new FileOutputStream(image);
            // JPEG has no alpha channel, so any transparency in the bitmap is lost.
            imageBmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close(); //the whole file is written before the scan and the editor read it
            // Registers the new file with the media store. The callback object does nothing with
            // the result.
            MediaScannerConnection.scanFile(context, new String[] {image.toString()}, null, new SavedImageScanListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Replaces the ImageView's bitmap with a copy turned 90 degrees clockwise, so a 400x300 bitmap
     * becomes 300x400. The view must hold a BitmapDrawable.
     */
    void rotateImage(ImageView imageView){
        rotatedBitmap = null;

        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        sourceBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // createBitmap shifts the rotated result back to the origin, and filtering is on to smooth
        // the resampled pixels.
        rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        // DENSITY_NONE keeps the bitmap from being scaled for screen density when it is drawn.
        rotatedBitmap.setDensity(Bitmap.DENSITY_NONE);
        imageView.setImageBitmap(rotatedBitmap);
        sourceBitmap =  null;
    }

    void flipImage(ImageView imageView){
        flippedBitmap = null;

        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors horizontally. createBitmap moves the mirrored image back into
        // view, so width and height stay the same.
        matrix.preScale(-1.0f, 1.0f);
        sourceBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // Filtering is off because mirroring maps each pixel to exactly one pixel.
        flippedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
        flippedBitmap.setDensity(Bitmap.DENSITY_NONE);
        imageView.setImageBitmap(flippedBitmap);

        sourceBitmap =  null;
    }

    /**
     * Builds a full-size, centred LinearLayout holding add_image_icon and adds it to parentLayout.
     * Clicks on it go to AddImageClickListener, which receives the holder so it can hide it. Each
     * call adds another holder, so repeated calls stack them.
     */
    public void addImagePlaceholder() {

        LinearLayout imgHolder = new LinearLayout(getActivity().getBaseContext());
        LinearLayout.LayoutParams imgHolderParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imgHolderParams.gravity = Gravity.CENTER;
        imgHolder.setGravity(Gravity.CENTER);
        imgHolder.setLayoutParams(imgHolderParams);


        ImageView addImageView = new ImageView(getActivity().getBaseContext());
        LinearLayout.LayoutParams imageParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addImageView.setImageResource(R.drawable.add_image_icon);

        imageParams.gravity = Gravity.CENTER;
        addImageView.setLayoutParams(imageParams);
        imgHolder.addView(addImageView);
        // Added last, so it is drawn above the cell's existing children in the RelativeLayout.
        parentLayout.addView(imgHolder);




        imgHolder.setOnClickListener(new AddImageClickListener(this,imgHolder));
    }

    /**
     * Walks the tree depth first. It detaches each background's callback, clears ImageView bitmaps
     * and removes the children of each ViewGroup. AdapterView subclasses keep their children
     * because AdapterView.removeAllViews throws UnsupportedOperationException.
     */
    private void clearViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView){
            ((ImageView) view).setImageBitmap(null);
        }
        else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                clearViewTree(vg.getChildAt(i));
            }
            if ( !(view instanceof AdapterView) ) {
                vg.removeAllViews();
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The button icons are cleared before the tree walk.
        editImageView.setImageBitmap(null);
        deleteImageView.setImageBitmap(null);
        rotateImageView.setImageBitmap(null);
        flipImageView.setImageBitmap(null);
        backImageView.setImageBitmap(null);

        flipButton.setBackground(null);
        editButton.setBackground(null);
        rotateButton.setBackground(null);
        deleteButton.setBackground(null);

        // The children are visited before they are removed, so their callbacks and bitmaps go too
        clearViewTree(panelContainer);

        panelContainer.removeAllViews();

        // Only a request; the runtime may ignore it.
        Runtime.getRuntime().gc();
    }
}
