/*
 * Shows the sparkle color strip, a horizontal TwoWayView whose ColorAdapter lists a back icon
 * followed by twelve sparkle colors. Taps go through RecyclerTapListener to
 * SparkleColorClickListener. onCreateView inflates the layout, begins one fragment transaction and
 * caches the host SydetorFeaturesActivity, all of which the listener reads later.
 * invalidateVisibleItems redraws the items on screen, and onDestroy detaches the adapter, clears
 * the view tree and releases the adapter.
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
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.adapters.ColorAdapter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class SparkleFragment extends Fragment{

    SydetorFeaturesActivity activity;
    FragmentManager fragmentManager;
    /**
     * Begun once in onCreateView and committed by the listener when the back icon is tapped.
     */
    FragmentTransaction transaction;
    /**
     * Static, so shared by all instances; reset to -999 when the fragment is destroyed.
     */
    public static int selectedIndex=-999;
    int stackSize;
    TwoWayView itemList;
    com.sydetor.sparkle.photoeditor.adapters.ColorAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    RelativeLayout container ;

    /**
     * Same order as colorIconsWithBack without its first entry, so index p - 1 here matches strip
     * position p.
     */
    Integer[] sparkleIcons = {R.drawable.sparkle_blue, R.drawable.sparkle_green, R.drawable.sparkle_green_dark, R.drawable.sparkle_limegreen, R.drawable.sparkle_ocblue,
    R.drawable.sparkle_orange, R.drawable.sparkle_orange_dark, R.drawable.sparkle_pink,
                R.drawable.sparkle_red, R.drawable.sparkle_red_dark, R.drawable.sparkle_vio, R.drawable.sparkle_yellow};
    /**
     * Adapter data: index 0 is the back icon and indexes 1 to 12 are the colors.
     */
    Integer[] colorIconsWithBack = {R.drawable.back_icn,R.drawable.sparkle_blue, R.drawable.sparkle_green, R.drawable.sparkle_green_dark, R.drawable.sparkle_limegreen, R.drawable.sparkle_ocblue, R.drawable.sparkle_orange,
            R.drawable.sparkle_orange_dark, R.drawable.sparkle_pink,
            R.drawable.sparkle_red, R.drawable.sparkle_red_dark, R.drawable.sparkle_vio, R.drawable.sparkle_yellow};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);
        this.container = (RelativeLayout)view.findViewById(R.id.horizontal_container);
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // The cast requires the host to be a SydetorFeaturesActivity, otherwise it throws
        // ClassCastException.
        activity = (SydetorFeaturesActivity) getActivity();
        itemList = (TwoWayView) view.findViewById(R.id.horizontal_list_items);
        itemList.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(),TwoWayLayoutManager.Orientation.HORIZONTAL);
        itemList.setLayoutManager(layoutManager);
        adapter = new ColorAdapter(colorIconsWithBack,getActivity());

        itemList.setAdapter(adapter);
        itemList.addOnItemTouchListener(new RecyclerTapListener(getContext(), new SparkleColorClickListener(this)));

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
            // AdapterView does not support removeAllViews and throws, so its children are left
            // attached.
            if(!(v instanceof AdapterView))
                ((ViewGroup)v).removeAllViews();

        }

    }

    /**
     * Invalidates the image and border views of each holder from the first to the last visible
     * position so they redraw. Any exception, such as a null holder for a position not yet bound,
     * is printed and ends the loop.
     */
    public void invalidateVisibleItems(){
        try {
            int firstVisibleIndex = ((TwoWayLayoutManager)layoutManager).getFirstVisiblePosition();
            int lastVisibleIndex = ((TwoWayLayoutManager)layoutManager).getLastVisiblePosition();

            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                com.sydetor.sparkle.photoeditor.adapters.ColorViewHolder holder = (com.sydetor.sparkle.photoeditor.adapters.ColorViewHolder) itemList.findViewHolderForAdapterPosition(i);
                holder.imageView.invalidate();
                holder.borderView.invalidate();
            }
        }
        catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedIndex=-999;
        // The adapter is detached before the views are cleared and before release. Afterwards
        // adapter is null, so no tap may reach the listener after this.
        itemList.setAdapter(null);
        recycleViews(container);
        container.removeAllViews();
        Runtime.getRuntime().gc();
        adapter.release();
        adapter=null;

    }
}
