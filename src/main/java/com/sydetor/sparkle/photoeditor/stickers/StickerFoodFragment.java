/*
 * Shows the food sticker thumbnails in a horizontal list and tears that list down again.
 * onCreateView inflates the layout, begins a fragment transaction and builds a
 * StickerSubcategoryAdapter over thumbnailImages. It routes taps via a RecyclerTapListener to
 * FoodItemClickListener, which works through this fragment's package-level fields.
 * invalidateVisibleItems redraws the cells on screen without rebinding them. onDestroy detaches
 * the adapter, clears drawables in the view tree and releases the adapter's context, leaving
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

public class StickerFoodFragment extends Fragment{

    TwoWayView stickerList;
    StickerSubcategoryAdapter stickerAdapter;
    SydetorFeaturesActivity activity;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Begun in onCreateView and committed by the click listener's back item.
     */
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    RelativeLayout stickerContainer;

    /**
     * Full-size stickers, indexed by tap position minus one; 15 entries, one fewer than
     * thumbnailImages.
     */
    Integer[] stickerImages = {
            R.drawable.sticker_food_1, R.drawable.sticker_food_2, R.drawable.sticker_food_3, R.drawable.sticker_food_4, R.drawable.sticker_food_5,
            R.drawable.sticker_food_6, R.drawable.sticker_food_7, R.drawable.sticker_food_8, R.drawable.sticker_food_9, R.drawable.sticker_food_10,
            R.drawable.sticker_food_11, R.drawable.sticker_food_12,  R.drawable.sticker_food_13, R.drawable.sticker_food_14, R.drawable.sticker_food_15
    };

    /**
     * Entry 0 is the back icon, so entry n (n ≥ 1) shows stickerImages[n-1]; 16 entries in all.
     */
    Integer[] thumbnailImages = {
            R.drawable.back_icn, R.drawable.sticker_food_th_1, R.drawable.sticker_food_th_2, R.drawable.sticker_food_th_3, R.drawable.sticker_food_th_4, R.drawable.sticker_food_th_5, R.drawable.sticker_food_th_6, R.drawable.sticker_food_th_7,
            R.drawable.sticker_food_th_8, R.drawable.sticker_food_th_9, R.drawable.sticker_food_th_10, R.drawable.sticker_food_th_11, R.drawable.sticker_food_th_12, R.drawable.sticker_food_th_13, R.drawable.sticker_food_th_14, R.drawable.sticker_food_th_15
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.horizontal_list_view, container, false);
        stickerContainer = rootView.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        // Held in a field for FoodItemClickListener's back item, which sets animations and commits
        // it.
        fragmentTransaction = fragmentManager.beginTransaction();

        // Throws unless the host is SydetorFeaturesActivity.
        activity = (SydetorFeaturesActivity)getActivity();

        stickerList = (TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        stickerList.setHasFixedSize(true);


        // invalidateVisibleItems casts this manager to TwoWayLayoutManager to get the visible
        // range.
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        stickerList.setLayoutManager(layoutManager);

        stickerAdapter = new
                StickerSubcategoryAdapter(thumbnailImages, getActivity());
        stickerList.setAdapter(stickerAdapter);


        // RecyclerTapListener turns touches into taps and hands the child view and adapter
        // position to the click listener.
        stickerList.addOnItemTouchListener(
                new RecyclerTapListener(getContext(), new FoodItemClickListener(this)));

        return rootView;
    }

    /**
     * Walks a view tree depth-first, detaching background callbacks and clearing ImageView
     * bitmaps. Children are handled before the parent's removeAllViews, which would otherwise
     * empty getChildCount and skip them. AdapterView subclasses keep their children, since
     * AdapterView does not support removeAllViews.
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
    /**
     * Redraws both images of each holder between the first and last visible positions. An
     * exception, for example from a visible position with no bound holder, is printed and stops
     * the loop, so the remaining cells are not redrawn.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pendingSelection is static on the activity, so the reset is shared with every later
        // reader.
        SydetorFeaturesActivity.pendingSelection = -999;
        stickerList.setAdapter(null); //will clear the children in recyclerView's
        // The list sits inside this container, so its remaining child views are walked as well.
        recycleViews(stickerContainer);
        stickerContainer.removeAllViews();
        Runtime.getRuntime().gc();
        // Released before the field is nulled, since this field is the only reference the fragment
        // keeps.
        stickerAdapter.releaseContext();
        stickerAdapter = null;
    }


}
