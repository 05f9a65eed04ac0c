package com.sydetor.sparkle.photoeditor.stickers;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sydetor.sparkle.photoeditor.JavaClass.ItemClickListener;
import com.sydetor.sparkle.photoeditor.R;

import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

/**
 *
 *Overlay Effect Select Listener
 *
 */
class OverlaySelectListener implements ItemClickListener {

    /**
     * Read on every tap. Its adapter is nulled in onDestroyView, so taps must only arrive while
     * the fragment's view exists.
     */
    final OverlayFragment fragment;//overlay fragment instance

    OverlaySelectListener(OverlayFragment overlayFragment) {
        this.fragment = overlayFragment;
    }

    /**
     * Position indexes OverlayFragment.thumbnails. 0 is the back arrow, and 1 to 9 each load one
     * overlay with one blend filter. Any other position skips the switch and only updates the
     * buttons and the selected position.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onItemClick(View v, final int position) {

        //dismiss adjustment popup
        if(fragment.activity.seekOnePopup!=null) {
            // The popup may not exist yet, so both checks are needed before dismissing it.
            if(fragment.activity.seekOnePopup.isShowing()){
                fragment.activity.seekOnePopup.dismiss();
            }
        }

        // Shown for every tap, back arrow included; case 0 hides it again.
        fragment.activity.overlayView.setVisibility(View.VISIBLE); //show overlay view layer

        //show view effect option buttons
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareIcon.setVisibility(View.VISIBLE);
        // Reset and save stay hidden while an overlay is previewed. Case 0 shows them again only
        // when the image view's tag reads "effect".
        fragment.activity.resetRipple.setVisibility(View.INVISIBLE);
        fragment.activity.saveRipple.setVisibility(View.INVISIBLE);
        // Asks for a collection before a full-size overlay is decoded. The VM may ignore the
        // request.
        System.gc();

        switch (position) {
            case 0: //back arrow

                //hide view effect button
                fragment.activity.applyRipple.setVisibility(View.INVISIBLE);

                //if an effect has been applied
                if (fragment.activity.imageView.getTag().toString().equals("effect")) {

                    //should be visible now
                    fragment.activity.resetRipple.setVisibility(View.VISIBLE);
                    fragment.activity.saveRipple.setVisibility(View.VISIBLE);
                }

                //hide compare button
                fragment.activity.compareIcon.setVisibility(View.INVISIBLE);

                //start fragment transaction and go back to previous fragment
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The stack must hold at least two fragments, because the entry below the top is
                // shown. With size 3, index 1 is shown and index 2 is removed. getTag() above must
                // also be non-null, or toString() throws.
                int stackSize = fragment.activity.fragmentStack.size();
                Fragment next = fragment.activity.fragmentStack.get(stackSize - 2);
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right);
                transaction.replace(R.id.fragmentFeatureContainer, next);
                transaction.commit();
                fragment.activity.fragmentStack.remove(stackSize - 1);

                //show back button
                fragment.activity.backButton.setVisibility(View.VISIBLE);

                //reset imageview to default
                fragment.activity.imageView.setImageURI(fragment.activity.imageUri);

                //now allow imageview to process touch events guesture
                fragment.activity.imageView.setEnabled(true);

                //hide overlay view layer
                fragment.activity.overlayView.setVisibility(View.INVISIBLE);

                break;
            // Every overlay case keeps the same order: decode, disable touch, read the displayed
            // bitmap's size, scale, recycle the source, set opacity, mark the selection, open the
            // popup. Only the drawable and the filter class differ.
            case 1: //Iceland Hard Light

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.iceland_hardlight);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                // Both casts require the image view to hold a BitmapDrawable; any other drawable
                // throws ClassCastException. The size used is the bitmap's pixel size, not the
                // view's size on screen.
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                // Cleared so nothing later reads the recycled source. Only the scaled copy stays
                // in use, as the overlay view's image.
                fragment.bitmap = null; //cleanup bitmap

                // Every selection starts from this same opacity, whatever the previous overlay was
                // set to.
                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                // The drawable passed here must be the same one decoded at the top of this case.
                fragment.activity.showTwoInputFilterPopup(v, GPUImageHardLightBlendFilter.class,
                        R.drawable.iceland_hardlight,10.4);

                break;
            // Screen blend with hazel__screen; the steps match case 1.
            case 2: //Hazel Screen

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.hazel__screen);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                fragment.bitmap = null; //cleanup bitmap

                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                fragment.activity.showTwoInputFilterPopup(v, GPUImageScreenBlendFilter.class,
                        R.drawable.hazel__screen, 10.4);

                break;
            // Overlay blend with metal_overlay; the steps match case 1.
            case 3: //Metal Overlay

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.metal_overlay);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                fragment.bitmap = null; //cleanup bitmap

                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                fragment.activity.showTwoInputFilterPopup(v, GPUImageOverlayBlendFilter.class,
                        R.drawable.metal_overlay, 10.4);

                break;
            // Screen blend with red_grunge_screen; the steps match case 1.
            case 4: //Red Grunge screen

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.red_grunge_screen);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                fragment.bitmap = null; //cleanup bitmap

                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                fragment.activity.showTwoInputFilterPopup(v, GPUImageScreenBlendFilter.class, R.drawable.red_grunge_screen, 10.4);

                break;
            // Screen blend with soft__leak__screen; the steps match case 1.
            case 5: //Soft Leak Screen

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.soft__leak__screen);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                fragment.bitmap = null; //cleanup bitmap

                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                fragment.activity.showTwoInputFilterPopup(v, GPUImageScreenBlendFilter.class, R.drawable.soft__leak__screen, 10.4);

                break;
            // Overlay blend with kryptonite_overlay; the steps match case 1.
            case 6: //Kryptonite Overlay

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.kryptonite_overlay);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                fragment.bitmap = null; //cleanup bitmap

                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                fragment.activity.showTwoInputFilterPopup(v, GPUImageOverlayBlendFilter.class,
                        R.drawable.kryptonite_overlay,10.4);

                break;
            // Overlay blend with morning_overlay; the steps match case 1.
            case 7: //Morning Overlay

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.morning_overlay);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                fragment.bitmap = null; //cleanup bitmap

                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                fragment.activity.showTwoInputFilterPopup(v, GPUImageOverlayBlendFilter.class,
                        R.drawable.morning_overlay,10.4);

                break;
            // Overlay blend with paint_overlay; the steps match case 1.
            case 8: // Paint Overlay

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.paint_overlay);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                fragment.bitmap = null; //cleanup bitmap

                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                fragment.activity.showTwoInputFilterPopup(v, GPUImageOverlayBlendFilter.class,
                        R.drawable.paint_overlay,10.4);

                break;
            // Overlay blend with scratches_overlay; the steps match case 1.
            case 9: //Scratches Overlay

                //read resource into bitmap
                fragment.bitmap = BitmapFactory.decodeResource(fragment.getResources(),
                        R.drawable.scratches_overlay);

                //block imageview from processing touch events guesture
                fragment.activity.imageView.setEnabled(false);

                //find height and width of imageview drawable
                fragment.bitmapHeight = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getHeight();
                fragment.bitmapWidth = ((BitmapDrawable) fragment.activity.imageView.getDrawable()).getBitmap().getWidth();

                //we have to set the exact same height and widht of imageview drawable
                // to scale overlay effect so that imageview is not resized on top
                fragment.activity.overlayView.setImageBitmap(Bitmap.createScaledBitmap(fragment.bitmap, fragment.bitmapWidth, fragment.bitmapHeight, false)); //scale Bitmap to fit properly into ImageView

                //recycle bitmap, it is not required any more
                fragment.bitmap.recycle(); //cleanup bitmap
                fragment.bitmap = null; //cleanup bitmap

                fragment.activity.overlayView.setAlpha(200); //set initial opacity

                //mark the item as selected
                fragment.adapter.selectItem(position, v);

                fragment.activity.showTwoInputFilterPopup(v, GPUImageOverlayBlendFilter.class,
                        R.drawable.scratches_overlay,10.4);

                break;
        }

        // Runs for every position, including the back arrow. The adapter is still set because
        // FragmentTransaction.commit only schedules the replace, so onDestroyView has not run yet.
        fragment.adapter.setSelectedPosition(position);
    }

}
