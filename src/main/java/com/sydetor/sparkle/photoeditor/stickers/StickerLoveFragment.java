/*
 * Shows the love sticker thumbnails in a horizontal list and tears that list down again.
 * onCreateView inflates the layout, begins a fragment transaction and builds a
 * StickerSubcategoryAdapter over thumbnailImages. It sends taps through a RecyclerTapListener to
 * LoveItemClickListener, which works through this fragment's package-level fields.
 * invalidateVisibleItems redraws the visible cells without rebinding them. onDestroy detaches the
 * adapter, strips drawables from the view tree and releases the adapter's context, leaving
 * stickerAdapter null.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryAdapter;
import com.sydetor.sparkle.photoeditor.adapters.StickerSubcategoryViewHolder;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class StickerLoveFragment extends Fragment{

    TwoWayView stickerList;
    StickerSubcategoryAdapter stickerAdapter;
    SydetorFeaturesActivity activity;
    /**
     * Begun in onCreateView and committed by the click listener's back item.
     */
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout stickerContainer;

    /**
     * Full-size stickers, indexed by tap position minus one; 25 entries, one fewer than
     * thumbnailImages.
     */
    Integer[] stickerImages = {
            R.drawable.sticker_love_1, R.drawable.sticker_love_2, R.drawable.sticker_love_3, R.drawable.sticker_love_4, R.drawable.sticker_love_5,
            R.drawable.sticker_love_6, R.drawable.sticker_love_7, R.drawable.sticker_love_8, R.drawable.sticker_love_9, R.drawable.sticker_love_10,
            R.drawable.sticker_love_11, R.drawable.sticker_love_12,  R.drawable.sticker_love_13, R.drawable.sticker_love_14, R.drawable.sticker_love_15,
            R.drawable.sticker_love_16, R.drawable.sticker_love_17, R.drawable.sticker_love_18,R.drawable.sticker_love_19,R.drawable.sticker_love_20,
            R.drawable.sticker_love_21, R.drawable.sticker_love_22, R.drawable.sticker_love_23, R.drawable.sticker_love_24, R.drawable.sticker_love_25,
    };

    /**
     * Entry 0 is the back icon, so entry n (n ≥ 1) is the thumbnail of stickerImages[n-1]; 26
     * entries, so positions run 0 to 25.
     */
    Integer[] thumbnailImages = {
            R.drawable.back_icn, R.drawable.sticker_love_th_1, R.drawable.sticker_love_th_2, R.drawable.sticker_love_th_3, R.drawable.sticker_love_th_4, R.drawable.sticker_love_th_5, R.drawable.sticker_love_th_6, R.drawable.sticker_love_th_7,
            R.drawable.sticker_love_th_8, R.drawable.sticker_love_th_9, R.drawable.sticker_love_th_10, R.drawable.sticker_love_th_11, R.drawable.sticker_love_th_12, R.drawable.sticker_love_th_13, R.drawable.sticker_love_th_14, R.drawable.sticker_love_th_15,
            R.drawable.sticker_love_th_16, R.drawable.sticker_love_th_17, R.drawable.sticker_love_th_18, R.drawable.sticker_love_th_19, R.drawable.sticker_love_th_20, R.drawable.sticker_love_th_21, R.drawable.sticker_love_th_22, R.drawable.sticker_love_th_23,
            R.drawable.sticker_love_th_24, R.drawable.sticker_love_th_25,
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);

        stickerContainer = rootView.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        // Kept in a field so LoveItemClickListener's back item can add animations and commit it.
        fragmentTransaction = fragmentManager.beginTransaction();

        // The cast fails unless the host is SydetorFeaturesActivity.
        activity = (SydetorFeaturesActivity)getActivity();

        stickerList = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        // Each cell's size does not depend on the adapter's content, so the list skips
        // re-measuring itself when items change.
        stickerList.setHasFixedSize(true);

        // invalidateVisibleItems casts this manager to TwoWayLayoutManager to read the visible
        // range.
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        stickerList.setLayoutManager(layoutManager);

        stickerAdapter = new StickerSubcategoryAdapter(thumbnailImages, getActivity());
        stickerList.setAdapter(stickerAdapter);

        // RecyclerTapListener detects taps and gives the child view and adapter position to the
        // click listener.
        stickerList.addOnItemTouchListener(
                new RecyclerTapListener(getContext(), new LoveItemClickListener(this)));


        return rootView;
    }
    /**
     * Redraws both images of each holder across the visible positions, for example positions 3 to
     * 8 after a scroll. An exception, such as one from a visible position with no bound holder, is
     * printed and ends the loop, so the cells after it stay stale.
     */
    public void invalidateVisibleItems(){
        try{
            int first = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int last =  ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();

            for(int i = first; i<=last; i++){
                StickerSubcategoryViewHolder holder = (StickerSubcategoryViewHolder) stickerList.findViewHolderForAdapterPosition(i);

                holder.firstImage.invalidate();
                holder.secondImage.invalidate();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Walks a view tree depth-first, detaching background callbacks and clearing ImageView
     * bitmaps. Children are visited before the parent's removeAllViews, because removing them
     * first would leave getChildCount at zero and skip them. AdapterView subclasses keep their
     * children, as AdapterView does not support removeAllViews.
     */
    private void recycleViews(View view){
        // Unbind the drawables
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if(view instanceof ImageView){
            ((ImageView)view).setImageBitmap(null);

        }
        else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i=0; i<viewGroup.getChildCount(); i++) {
                recycleViews(viewGroup.getChildAt(i));
            }
            if(!(view instanceof AdapterView<?>)){
                ((ViewGroup) view).removeAllViews();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pendingSelection is static on the activity, so the reset holds for every later reader,
        // not only this fragment.
        SydetorFeaturesActivity.pendingSelection = -999;

        stickerList.setAdapter(null); //will clear the children in recyclerView's

        // The list lives in this container, so the walk also reaches whatever child views the list
        // still holds.
        recycleViews(stickerContainer);
        stickerContainer.removeAllViews();



        Runtime.getRuntime().gc();
        // The adapter is reached only through this field, so its context is released before the
        // field is cleared.
        stickerAdapter.releaseContext();
        stickerAdapter = null;

    }
}
