/*
 * Shows one photo grid layout, chosen by a layout resource id and a cell count passed as
 * arguments, and wires its cells for selection and rearranging. onCreateView finds the first
 * imageCount images and their containers and attaches the click, long-press and drag listeners.
 * Those listeners share state through this fragment's fields: the long press stores the drag
 * source, the drop fills the target and swaps the images, and the click keeps the highlighted cell
 * and its saved padding. onDestroyView clears the images, recycles the panel fragment's bitmaps
 * and drops references.
 */
package com.sydetor.sparkle.photoeditor.GridUtils;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.R;

@SuppressWarnings({"ALL", "MismatchedReadAndWriteOfArray"})
public class GridFragment extends Fragment
{
    Context context;
    // Cell views and their ids share an index across 8 fixed slots; only the first imageCount
    // slots are filled from the layout.
    TouchImageView[] imageViews;
    int[] imageIds;
    int imageCount;
    int layoutId;
    int mainLayoutId;
    // A layout with n cells has n minus 1 dividers, so these arrays hold 7 slots.
    int[] dividerIds;
    View[] dividerViews;
    LinearLayout mainLayout;
    int[] linearIds;
    LinearLayout[] linearLayouts;
    // Id of the last tapped cell, which is passed to the panel fragment as SELECTED_VIEW_ID.
    int selectedViewId;
    public TouchImageView selectedImage;
    TouchImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7,imageView8;
    LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4,linearLayout5,linearLayout6,linearLayout7,linearLayout8;
    GridDragListener dragListener;
    GridImageLongClickListener longClickListener;
    // Drag-and-drop state, written on long press and on drop; the two drawables are set back to
    // null after each swap.
    Drawable targetDrawable;
    Drawable draggedDrawable;
    TouchImageView dropTarget;
    TouchImageView dragSource;
    GridImageClickListener clickListener;
    // Original padding of the highlighted cell, restored when another cell is selected; it holds
    // the values for only one cell at a time.
    public int paddingLeft,paddingRight,paddingTop,paddingBottom;
    public RelativeLayout previousParent=null;
    public RelativeLayout currentParent;
    ImageSelectedPanelFragment selectedFragment;
    View divider1,divider2,divider3,divider4,divider5,divider6,divider7;
    // Host code and panel container a cell tap hands to ImageSelectedPanelFragment
    int hostCode = 4000;
    int panelContainerId = R.id.selected_image_fuction_panel_fb;

    public GridFragment() {}

    // Builds a separate fragment with the layout id and cell count stored under the keys that
    // onCreate, onCreateView and onSaveInstanceState use; the instance it is called on is left
    // unchanged.
    public GridFragment newInstance(int layoutId,int imageCount)
    {
        Bundle args = new Bundle();
        args.putInt("layout_inflate_id", layoutId);
        args.putInt("imageview_inflate_count",imageCount);
        GridFragment fragment = new GridFragment();
        fragment.setArguments(args);
        return (fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no saved state the values come from the arguments; after the fragment is re-created
        // they come from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null)
        {
            this.layoutId = getArguments().getInt("layout_inflate_id");
            this.imageCount = getArguments().getInt("imageview_inflate_count");
        }
        else
        {
            this.layoutId = savedInstanceState.getInt("layout_inflate_id");
            this.imageCount = savedInstanceState.getInt("imageview_inflate_count");
        }
    }

    /* Keeps the layout and cell count for a fragment the system re-creates */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("layout_inflate_id", layoutId);
        outState.putInt("imageview_inflate_count", imageCount);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reads the values again, as onCreate does, before the layout id is used for inflation.
        if (savedInstanceState == null)
        {
            this.layoutId = getArguments().getInt("layout_inflate_id");
            this.imageCount = getArguments().getInt("imageview_inflate_count");
        }
        else
        {
            this.layoutId = savedInstanceState.getInt("layout_inflate_id");
            this.imageCount = savedInstanceState.getInt("imageview_inflate_count");
        }
        // The activity context backs dpToPx and GridDragListener's drawable lookup, so it must be
        // set before the listeners are created and the stroke is applied.
        context = getActivity();
        dragListener = new GridDragListener(this);
        longClickListener = new GridImageLongClickListener(this);
        clickListener = new GridImageClickListener(this);

        imageIds = new int[8];
        imageViews = new TouchImageView[8];
        linearIds = new int[8];
        dividerIds = new int[7];
        dividerViews = new View[7];
        linearLayouts = new LinearLayout[8];

        // For n = imageCount the layout must contain img_1 to img_n, linear_1 to linear_n and
        // main_layout; a missing cell id returns null and causes a NullPointerException in the
        // loop below.
        View view = inflater.inflate(this.layoutId,container,false);
        imageIds[0] = R.id.img_1;
        imageIds[1] = R.id.img_2;
        imageIds[2] = R.id.img_3;
        imageIds[3] = R.id.img_4;
        imageIds[4] = R.id.img_5;
        imageIds[5] = R.id.img_6;
        imageIds[6] = R.id.img_7;
        imageIds[7] = R.id.img_8;

        imageViews[0] = imageView1;
        imageViews[1] = imageView2;
        imageViews[2] = imageView3;
        imageViews[3] = imageView4;
        imageViews[4] = imageView5;
        imageViews[5] = imageView6;
        imageViews[6] = imageView7;
        imageViews[7] = imageView8;

        linearIds[0] = R.id.linear_1;
        linearIds[1] = R.id.linear_2;
        linearIds[2] = R.id.linear_3;
        linearIds[3] = R.id.linear_4;
        linearIds[4] = R.id.linear_5;
        linearIds[5] = R.id.linear_6;
        linearIds[6] = R.id.linear_7;
        linearIds[7] = R.id.linear_8;

        linearLayouts[0] = linearLayout1;
        linearLayouts[1] = linearLayout2;
        linearLayouts[2] = linearLayout3;
        linearLayouts[3] = linearLayout4;
        linearLayouts[4] = linearLayout5;
        linearLayouts[5] = linearLayout6;
        linearLayouts[6] = linearLayout7;
        linearLayouts[7] = linearLayout8;

        dividerIds[0] = R.id.view_1;
        dividerIds[1] = R.id.view_2;
        dividerIds[2] = R.id.view_3;
        dividerIds[3] = R.id.view_4;
        dividerIds[4] = R.id.view_5;
        dividerIds[5] = R.id.view_6;
        dividerIds[6] = R.id.view_7;

        dividerViews[0] = divider1;
        dividerViews[1] = divider2;
        dividerViews[2] = divider3;
        dividerViews[3] = divider4;
        dividerViews[4] = divider5;
        dividerViews[5] = divider6;
        dividerViews[6] = divider7;

        mainLayoutId = R.id.main_layout;

        // An imageCount above 8 runs past the arrays. Each image gets the tap and long-press
        // listeners, and its container receives the drops.
        for (int i= 0; i < this.imageCount; i++)
        {
            imageViews[i] = (TouchImageView) view.findViewById(this.imageIds[i]);
            linearLayouts[i] = (LinearLayout) view.findViewById(this.linearIds[i]);
            imageViews[i].setOnLongClickListener(longClickListener);
            imageViews[i].setOnClickListener(clickListener);
            linearLayouts[i].setOnDragListener(dragListener);
        }

        // The main_layout background must be a GradientDrawable for the cast. It gets a 5dp black
        // stroke, which FbColorConfirmListener can later recolor along with the dividers.
        mainLayout = (LinearLayout)view.findViewById(this.mainLayoutId);
        ((GradientDrawable)mainLayout.getBackground()).setStroke(dpToPx(5),Color.BLACK);

        // Dividers sit between cells, so with 4 cells only view_1 to view_3 are read; an
        // imageCount of 0 or 1 skips this loop.
        for (int i= 0; i < this.imageCount-1; i++)
        {
            dividerViews[i] = view.findViewById(this.dividerIds[i]);
        }

        return (view);
    }

    // Rounds half up: at density 1.5, 5dp gives 7.5 + 0.5 = 8.0, so 8 px; at density 2, 10.5
    // truncates to 10. Calling it after onDestroyView fails, because context is cleared there.
    public int dpToPx(int dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp + 0.5);
    }

    @Override
    public void onDestroyView()
    {
        // Each image still referenced gets a null bitmap and a releaseContext call after the view
        // hierarchy is torn down.
        super.onDestroyView();
        if (selectedImage != null)
        {
            selectedImage.setImageBitmap(null);
            selectedImage.releaseContext();
        }

        if (imageView1 != null)
        {
            imageView1.setImageBitmap(null);
            imageView1.releaseContext();
        }

        if (imageView2 != null)
        {
            imageView2.setImageBitmap(null);
            imageView2.releaseContext();
        }

        if (imageView3 != null)
        {
            imageView3.setImageBitmap(null);
            imageView3.releaseContext();
        }

        if (imageView4 != null)
        {
            imageView4.setImageBitmap(null);
            imageView4.releaseContext();
        }

        if (imageView5 != null)
        {
            imageView5.setImageBitmap(null);
            imageView5.releaseContext();
        }

        if (imageView6 != null)
        {
            imageView6.setImageBitmap(null);
            imageView6.releaseContext();
        }

        if (imageView7 != null)
        {
            imageView7.setImageBitmap(null);
            imageView7.releaseContext();
        }

        if (imageView8 != null)
        {
            imageView8.setImageBitmap(null);
            imageView8.releaseContext();
        }

        if (dropTarget != null)
        {
            dropTarget.setImageBitmap(null);
            dropTarget.releaseContext();
        }

        if (dragSource != null)
        {
            dragSource.setImageBitmap(null);
            dragSource.releaseContext();
        }

        if(targetDrawable != null)
            targetDrawable = null;

        if(draggedDrawable != null)
            draggedDrawable = null;

        // Covers the cells found in onCreateView, so those imageCount entries must be non-null
        // when this runs.
        for (int i = 0; i < imageCount; i++)
        {
            imageViews[i].setImageBitmap(null);
            linearLayouts[i].removeAllViews();
            imageViews[i].releaseContext();
        }


        // The panel fragment's bitmaps are recycled before their references are dropped, which
        // frees their pixel memory without waiting for garbage collection.
        if (selectedFragment != null)
        {
            if (selectedFragment.selectedImageView != null)
                selectedFragment.selectedImageView.setImageBitmap(null);

            if (selectedFragment.originalDrawable != null)
                selectedFragment.originalDrawable = null;

            if (selectedFragment.sourceBitmap != null)
                selectedFragment.sourceBitmap.recycle();

            if (selectedFragment.editBitmap != null)
                selectedFragment.editBitmap.recycle();

            if (selectedFragment.rotatedBitmap != null)
                selectedFragment.rotatedBitmap.recycle();

            if (selectedFragment.flippedBitmap != null)
                selectedFragment.flippedBitmap.recycle();

            // The references go only after the recycle calls above have used them
            if (selectedFragment.flippedBitmap != null)
                selectedFragment.flippedBitmap = null;

            if (selectedFragment.editBitmap != null)
                selectedFragment.editBitmap = null;

            if (selectedFragment.rotatedBitmap != null)
                selectedFragment.rotatedBitmap = null;

            if (selectedFragment != null)
                selectedFragment = null;
        }

        // With context cleared, dpToPx and new listeners cannot be used until onCreateView runs
        // again; gc() only asks the runtime to collect.
        context = null;
        Runtime.getRuntime().gc();
    }
}
