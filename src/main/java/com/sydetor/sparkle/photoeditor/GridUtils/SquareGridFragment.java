/*
 * Shows up to eight photos as grid cells in an inflated layout and wires them for selection and
 * for drag-to-swap. The layout resource and cell count come from the arguments, or from saved
 * state when the fragment is re-created. onCreateView looks up cells img_1..img_N and
 * linear_1..linear_N, gives them one shared click, long-click and drag listener, and draws a black
 * frame. The listeners read and write this fragment's package fields directly: the long-click
 * listener fills the drag fields, the drag listener uses them, and the click listener tracks the
 * highlighted cell and opens an ImageSelectedPanelFragment. onDestroyView clears images, recycles
 * the panel's bitmaps and drops the context.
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

public class SquareGridFragment extends Fragment {

    /**
     * Original padding of the highlighted cell's RelativeLayout, restored by the click listener
     * when a different cell is selected.
     */
    public int savedPaddingBottom;
    public int savedPaddingLeft;
    public int savedPaddingRight;
    public int savedPaddingTop;
    /**
     * Image view clicked last; its id goes to the function panel.
     */
    public TouchImageView selectedImageView;
    public RelativeLayout currentLayout;
    /**
     * Layout of the highlighted cell. It is null until the first click, which is how the click
     * listener tells a first selection apart from a change of selection.
     */
    public RelativeLayout previouslySelectedLayout = null;

    int layoutId;

    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    LinearLayout linearLayout3;
    LinearLayout linearLayout4;
    View dividerView1;
    View dividerView2;
    View dividerView3;
    TouchImageView imageView5;
    LinearLayout linearLayout5;
    View dividerView4;
    TouchImageView imageView6;
    LinearLayout linearLayout6;
    View dividerView5;
    TouchImageView imageView7;
    LinearLayout linearLayout7;
    View dividerView6;
    TouchImageView imageView8;
    LinearLayout linearLayout8;
    View dividerView7;
    /**
     * Resource id of the last clicked image view, sent to the panel under SELECTED_VIEW_ID.
     */
    int selectedViewId;
    LinearLayout mainLayout;
    int mainLayoutId;
    ImageSelectedPanelFragment functionPanel;
    SquareGridDragListener dragListener;
    SquareImageLongClickListener longClickListener;
    SquareImageClickListener clickListener;
    /**
     * Drag hand-off fields. draggedImageView and draggedDrawable are set on long click, and
     * dropTargetImageView and swappedDrawable are set during the drop. Both drawable fields are
     * nulled once the swap is done.
     */
    Drawable swappedDrawable;
    Drawable draggedDrawable;
    TouchImageView dropTargetImageView;
    TouchImageView draggedImageView;
    /**
     * Activity captured in onCreateView and nulled in onDestroyView. dpToPx and the click and drag
     * listeners read it, so they work only between those two calls.
     */
    Context context;
    /**
     * Number of cells, from 0 to 8 given the array sizes in onCreateView; a larger value runs past
     * the arrays there.
     */
    int imageCount;
    int[] imageIds;
    TouchImageView[] imageViews;
    int[] linearIds;
    LinearLayout[] linearLayouts;
    int[] dividerIds;
    View[] dividerViews;


    /**
     * Builds a separate fragment that carries the layout resource and cell count under the keys
     * that onCreate and onCreateView read back. The instance it is called on is left unchanged.
     */
    public SquareGridFragment newInstance(int layoutId, int imageViewCount) {
        Bundle args = new Bundle();
        args.putInt("layout_inflate_id", layoutId);
        args.putInt("imageview_inflate_count", imageViewCount);
        SquareGridFragment fragment = new SquareGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //Re-initialize in case the class has been destroyed and rebuilt in the main activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system re-created the fragment, so the values stored by
        // onSaveInstanceState take the place of the original arguments.
        if(savedInstanceState == null) {
            this.layoutId = this.getArguments().getInt("layout_inflate_id");
            this.imageCount = this.getArguments().getInt("imageview_inflate_count");
        } else {
            this.layoutId = savedInstanceState.getInt("layout_inflate_id");
            this.imageCount = savedInstanceState.getInt("imageview_inflate_count");
        }
    }

    /* Keeps the layout and cell count for a fragment the system re-creates */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones written in newInstance and read in onCreate and
        // onCreateView.
        outState.putInt("layout_inflate_id", layoutId);
        outState.putInt("imageview_inflate_count", imageCount);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Repeats the lookup from onCreate with the same priority: the saved bundle when one is
        // passed, otherwise the arguments.
        if (savedInstanceState == null) {
            this.layoutId = this.getArguments().getInt("layout_inflate_id");
            this.imageCount = this.getArguments().getInt("imageview_inflate_count");
        } else {
            this.layoutId = savedInstanceState.getInt("layout_inflate_id");
            this.imageCount = savedInstanceState.getInt("imageview_inflate_count");
        }

        // Must come before the listeners are built, because the drag listener's constructor loads
        // a drawable through this context.
        this.context = getActivity();
        this.dragListener = new SquareGridDragListener(this);
        this.longClickListener = new SquareImageLongClickListener(this);
        this.clickListener = new SquareImageClickListener(this);

        // Sized for at most eight cells and seven dividers, one divider between each neighbouring
        // pair of cells.
        imageIds = new int[8];
        imageViews = new TouchImageView[8];
        linearIds = new int[8];
        dividerIds = new int[7];
        dividerViews = new View[7];
        linearLayouts = new LinearLayout[8];

        // Passing false for attachToRoot leaves adding the returned view to the container to the
        // fragment manager.
        View rootView = inflater.inflate(layoutId, container, false);

        imageIds[0] = R.id.img_1;
        imageIds[1] = R.id.img_2;
        imageIds[2] = R.id.img_3;
        imageIds[3] = R.id.img_4;
        imageIds[4] = R.id.img_5;
        imageIds[5] = R.id.img_6;
        imageIds[6] = R.id.img_7;
        imageIds[7] = R.id.img_8;

        // The loop below replaces these slots for the first imageCount cells.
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

        // The divider loop below overwrites slots 0..imageCount-2.
        dividerViews[0] = dividerView1;
        dividerViews[1] = dividerView2;
        dividerViews[2] = dividerView3;
        dividerViews[3] = dividerView4;
        dividerViews[4] = dividerView5;
        dividerViews[5] = dividerView6;
        dividerViews[6] = dividerView7;

        this.mainLayoutId = R.id.main_layout;


        // Each cell needs both its img_ and linear_ view in the layout. findViewById returns null
        // for a missing id, and the listener calls below then throw. For imageCount 4, slots 0 to
        // 3 are looked up and slots 4 to 7 keep what was set above.
        for (int i = 0; i < imageCount; i++) {
            imageViews[i] = (TouchImageView) rootView.findViewById(this.imageIds[i]);
            linearLayouts[i] = (LinearLayout) rootView.findViewById(this.linearIds[i]);
            // One listener of each kind serves every cell; each listener tells cells apart by the
            // view it is handed.
            imageViews[i].setOnLongClickListener(this.longClickListener);
            imageViews[i].setOnClickListener(this.clickListener);
            // The drag listener sits on the cell's LinearLayout rather than on the image, so a
            // drop anywhere in the cell reaches it.
            linearLayouts[i].setOnDragListener(this.dragListener);
        }

        mainLayout = (LinearLayout) rootView.findViewById(mainLayoutId);
        // The main layout's background must be a GradientDrawable or this cast throws. setStroke
        // changes that drawable in place, giving a 5 dp black frame.
        GradientDrawable frame = (GradientDrawable) mainLayout.getBackground();
        frame.setStroke(this.dpToPx(5), Color.BLACK);


        // Looks up one divider fewer than there are cells. imageCount 4 fills slots 0 to 2 from
        // view_1 to view_3, and imageCount 0 or 1 runs no lookups.
        for (int i = 0; i < imageCount - 1 ; i++) {
            dividerViews[i] = rootView.findViewById(this.dividerIds[i]);
        }


        return rootView;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel for positive input. 5 dp at density 1.5
     * gives 7.5 + 0.5 = 8.0, so 8; at density 2.0 it gives 10.5, which truncates to 10.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each view reference the fragment may hold gets its image cleared and releaseContext
        // called; null references are skipped.
        if (selectedImageView != null) {
            selectedImageView.setImageBitmap(null);
            selectedImageView.releaseContext();
        }
        if (imageView1 != null) {
            imageView1.setImageBitmap(null);
            imageView1.releaseContext();
        }
        if (imageView2 != null) {
            imageView2.setImageBitmap(null);
            imageView2.releaseContext();
        }
        if (imageView3 != null) {
            imageView3.setImageBitmap(null);
            imageView3.releaseContext();
        }
        if (imageView4 != null) {
            imageView4.setImageBitmap(null);
            imageView4.releaseContext();
        }
        if (imageView5 != null) {
            imageView5.setImageBitmap(null);
            imageView5.releaseContext();
        }
        if (imageView6 != null) {
            imageView6.setImageBitmap(null);
            imageView6.releaseContext();
        }
        if (imageView7 != null) {
            imageView7.setImageBitmap(null);
            imageView7.releaseContext();
        }
        if (imageView8 != null) {
            imageView8.setImageBitmap(null);
            imageView8.releaseContext();
        }
        if (dropTargetImageView != null) {
            dropTargetImageView.setImageBitmap(null);
            dropTargetImageView.releaseContext();
        }
        if (draggedImageView != null) {
            draggedImageView.setImageBitmap(null);
            draggedImageView.releaseContext();
        }
        if (swappedDrawable != null) {
            swappedDrawable = null;
        }
        if (draggedDrawable != null) {
            draggedDrawable = null;
        }
        // Uses the arrays filled in onCreateView, so their first imageCount slots must hold views.
        // Removing each cell's children detaches its RelativeLayout and image.
        for (int i = 0; i < this.imageCount; i++) {
            imageViews[i].setImageBitmap(null);
            linearLayouts[i].removeAllViews();
            imageViews[i].releaseContext();
        }

        // recycle frees each bitmap's pixel memory, so none of these bitmaps may be drawn
        // afterwards.
        if (functionPanel != null) {
            if (functionPanel.selectedImageView != null) {
                functionPanel.selectedImageView.setImageBitmap(null);
            }
            if (functionPanel.originalDrawable != null) {
                functionPanel.originalDrawable = null;
            }
            if (functionPanel.sourceBitmap != null) {
                functionPanel.sourceBitmap.recycle();
            }
            if (functionPanel.editBitmap != null) {
                functionPanel.editBitmap.recycle();
            }
            if (functionPanel.rotatedBitmap != null) {
                functionPanel.rotatedBitmap.recycle();
            }
            if (functionPanel.flippedBitmap != null) {
                functionPanel.flippedBitmap.recycle();
            }
            // The references go only after the recycle calls above have used them
            if (functionPanel.flippedBitmap != null){
                functionPanel.flippedBitmap = null;
            }
            if (functionPanel.editBitmap != null) {
                functionPanel.editBitmap = null;
            }
            if (functionPanel.rotatedBitmap != null) {
                functionPanel.rotatedBitmap = null;
            }
            if (functionPanel != null) {
                // Drops this fragment's reference to the panel.
                functionPanel = null;
            }
        }

        // After this, a click on a cell or a dpToPx call on this fragment fails on the null
        // context.
        context = null;
        // This only requests a collection; the runtime may skip it.
        Runtime.getRuntime().gc();
    }
}
