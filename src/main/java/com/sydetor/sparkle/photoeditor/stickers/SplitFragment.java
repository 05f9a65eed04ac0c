/*
 * Shows the split-effect strip, a horizontal TwoWayView whose ThresholdAdapter lists a back icon
 * and 36 effect thumbnails. Taps go through RecyclerTapListener to SplitThresholdClickListener.
 * The listener reads the cached activity, the adapter and the three glow blend codes from this
 * fragment, so onCreateView must have run before the first tap. onDestroyView detaches the
 * adapter, clears the view tree and releases the adapter.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.ThresholdAdapter;
import com.sydetor.sparkle.photoeditor.adapters.ThresholdViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class SplitFragment extends Fragment{

    SydetorFeaturesActivity activity;
    TwoWayView featureList;
    ThresholdAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout container;


    /**
     * Holds 37 entries; index i is the thumbnail for case i of SplitThresholdClickListener. For
     * example, 9 is split_th_ancient for the ancient LUT and 36 is split_th_overlay for the
     * overlay glow. Any added entry needs a matching case there.
     */
    int[] thresholdIcons = {R.drawable.back_icn, R.drawable.split_th_threshold, R.drawable.split_th_block, R.drawable.split_th_invert, R.drawable.split_th_mosaic, R.drawable.split_th_wavy, R.drawable.split_th_emboss, R.drawable.split_th_histo, R.drawable.split_th_oil, R.drawable.split_th_ancient, R.drawable.split_th_ardour, R.drawable.split_th_black_tea, R.drawable.split_th_candy,
            R.drawable.split_th_carlie, R.drawable.split_th_celia, R.drawable.split_th_cheerful, R.drawable.split_th_chic, R.drawable.split_th_dark_moon, R.drawable.split_th_dark_porsche, R.drawable.split_th_divine
            ,R.drawable.split_th_drive, R.drawable.split_th_dusky, R.drawable.split_th_forest, R.drawable.split_th_hot,R.drawable.split_th_luana,R.drawable.split_th_maccie, R.drawable.split_th_sloe, R.drawable.split_th_starlit,
            R.drawable.split_th_sweet_cake, R.drawable.split_th_unversed, R.drawable.split_th_violue, R.drawable.split_th_yummy_blue, R.drawable.split_th_zane, R.drawable.split_th_zing, R.drawable.split_th_darken, R.drawable.split_th_multiply, R.drawable.split_th_overlay};
    /**
     * Blend codes passed as the last argument of the "GLOW" effects: position 34 (darken icon)
     * uses darkenGlowBlend, 35 (multiply) multiplyGlowBlend, 36 (overlay) overlayGlowBlend.
     */
    public int multiplyGlowBlend = 3;
    public int overlayGlowBlend = 4;
    public int darkenGlowBlend = 8;

    /**
     * Static, so shared by all instances; reset to -999 in onDestroyView.
     */
    public static int selectedIndex=-999;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);
        this.container = (RelativeLayout)view.findViewById(R.id.horizontal_container);

        // Cached for the listener; the host must be a SydetorFeaturesActivity for this cast to
        // succeed.
        activity = (SydetorFeaturesActivity) getActivity();
        featureList = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        featureList.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        featureList.setLayoutManager(layoutManager);

        adapter = new ThresholdAdapter(thresholdIcons,getContext() );
        featureList.setAdapter(adapter);
        featureList.addOnItemTouchListener(new RecyclerTapListener(getContext(), new SplitThresholdClickListener(this)));

        return view;
    }

    // Releases drawable callbacks and bitmaps of the whole view tree
    private void recycleViews(View v){
        if(v.getBackground()!=null){
            v.getBackground().setCallback(null);
        }
        if(v instanceof ImageView){
            ((ImageView) v).setImageBitmap(null);
        }
        else if(v instanceof ViewGroup){
            for(int i = 0; i < ((ViewGroup) v).getChildCount(); i++){
                recycleViews(((ViewGroup) v).getChildAt(i));
            }
            // AdapterView throws on removeAllViews, so only other view groups are emptied here.
            if(!(v instanceof AdapterView))
                ((ViewGroup)v).removeAllViews();

        }

    }

    /**
     * Redraws each visible holder's image view from the first to the last visible position. Any
     * exception, such as a null holder for an unbound position, is silently dropped and ends the
     * loop.
     */
    public void invalidateVisibleItems(){
        try{
            int firstVisibleIndex = ((TwoWayLayoutManager)layoutManager).getFirstVisiblePosition();
            int lastVisibleIndex = ((TwoWayLayoutManager)layoutManager).getLastVisiblePosition();

            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {

                ThresholdViewHolder holder = (ThresholdViewHolder) featureList.findViewHolderForAdapterPosition(i);
                holder.imageView.invalidate();
            }

        }

        catch (Exception e){
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        selectedIndex=-999;
        // Detaching the adapter comes first. After this, adapter is null, so the listener must not
        // run again for this instance; a later onCreateView builds a fresh adapter.
        featureList.setAdapter(null);
        recycleViews(container);
        container.removeAllViews();
        Runtime.getRuntime().gc();
        adapter.release();
        adapter=null;

    }



}
