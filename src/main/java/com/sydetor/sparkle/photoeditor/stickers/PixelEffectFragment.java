/*
 * Lists pixel-pattern thumbnails and applies the first pattern on its own about 300 ms after the
 * view is created, using a PixelEffectStartTask posted on a Handler. Taps go to a
 * PixelEffectSelectListener; both it and the start task read this fragment's activity, adapter,
 * listView and effectIds fields. Thumbnail position 0 is the back arrow, so a pattern at position
 * p maps to effectIds[p - 1]. onDestroyView cancels the pending start task before it resets the
 * selection and tears down the list.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.os.Bundle;
import android.os.Handler;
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
import com.sydetor.sparkle.photoeditor.adapters.PixelEffectAdapter;
import com.sydetor.sparkle.photoeditor.adapters.PixelEffectViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 *
 * Pixel Effect Fragment- hosts pattern options for pixel effect
 *
 */
public class PixelEffectFragment extends Fragment {


    //Drawable thumbnail resources are stored in thumbnails array
    int[] thumbnails = {R.drawable.back_icn, R.drawable.pixeleffect1__th, R.drawable.pixeleffect2_th,
            R.drawable.pixeleffect3_th, R.drawable.pixeleffect4_th, R.drawable.pixeleffect5_th,
            R.drawable.pixeleffect6_th,R.drawable.pixeleffect7_th, R.drawable.pixeleffect8_th,
            R.drawable.pixeleffect9_th};

    /**
     * Holds one entry fewer than thumbnails because it has no back arrow; a tap on position 3
     * applies effectIds[2], which is pixeleffect3.
     */
    Integer[] effectIds = {R.drawable.pixeleffect1, R.drawable.pixeleffect2, R.drawable.pixeleffect3, R.drawable.pixeleffect4,
            R.drawable.pixeleffect5, R.drawable.pixeleffect6, R.drawable.pixeleffect7, R.drawable.pixeleffect8,R.drawable.pixeleffect9};

    /**
     * Kept in a field so onDestroyView can remove it from the handler if it has not yet run.
     */
    Runnable startTask;

    TwoWayView listView;
    /**
     * Created in onCreateView on the main thread, so the posted task runs on that same thread.
     */
    Handler handler;
    PixelEffectAdapter adapter;
    RelativeLayout container;

    /**
     * Static and shared by all instances; the start task sets it to 1, and onDestroyView resets it
     * to the -999 "nothing selected" value.
     */
    public static int selectedPosition = -999;

    SydetorFeaturesActivity activity;
    RecyclerView.LayoutManager layoutManager;


    public PixelEffectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.horizontal_list_view, parent, false);
        container = (RelativeLayout) v.findViewById(R.id.horizontal_container);

        //get instance of parent activity for fragment
        activity = (SydetorFeaturesActivity) getActivity();

        //init Recyclerview
        listView = (TwoWayView) v.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager = new ListLayoutManager(getContext(),
                TwoWayLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);

        // The adapter gets only the thumbnails; the full-size patterns in effectIds are used by
        // the listener and the start task.
        adapter = new PixelEffectAdapter(thumbnails,getContext());
        listView.setAdapter(adapter);

        // The buttons start in the same state that a pattern selection produces, because the start
        // task applies a pattern right away.
        activity.applyRipple.setVisibility(View.VISIBLE);
        activity.compareIcon.setVisibility(View.VISIBLE);
        activity.resetRipple.setVisibility(View.INVISIBLE);
        activity.saveRipple.setVisibility(View.INVISIBLE);
        activity.pixelPickerView.setVisibility(View.VISIBLE);

        //dismiss adjustment popup
        if(activity.seekOnePopup!=null) {
            if(activity.seekOnePopup.isShowing()){
                activity.seekOnePopup.dismiss();
            }
        }

        System.gc();
        //register runnable on handler for delayed post for auto select pattern
        startTask = new PixelEffectStartTask(PixelEffectFragment.this); //adding a 300milisecond delay before loading pixel
        System.gc();
        try {
            handler = new Handler(); //creating handler
            // If creating or posting fails, the exception is ignored and no pattern is
            // auto-applied; onDestroyView checks for a null handler.
            handler.postDelayed(startTask, 300);
        }catch(Exception e){

        }

        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new PixelEffectSelectListener(PixelEffectFragment.this)));

        return v;
    }


    //invalidates the thumbnails of the visible items
    public void invalidateVisibleItems()
    {
        // The cast holds because onCreateView always assigns a ListLayoutManager here.
        TwoWayLayoutManager twoWayLayoutManager = (TwoWayLayoutManager) layoutManager;
        try {
            int position = twoWayLayoutManager.getFirstVisiblePosition();
            int lastPosition = twoWayLayoutManager.getLastVisiblePosition();
            PixelEffectViewHolder viewHolder = null;
            // The range is inclusive; any exception, for example from a position with no bound
            // holder, stops the loop and is ignored.
            while (position <= lastPosition) {
                viewHolder = (PixelEffectViewHolder) listView.findViewHolderForAdapterPosition(position);
                viewHolder.thumbnail.invalidate();
                position++;
            }
        }catch(Exception e)
        {
        }
    }

    //clears drawables and child views of the view tree, used for memory recovery
    private void clearViewTree(View v) {
        // Detaching the callback stops the background drawable from referencing this view.
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                clearViewTree(vg.getChildAt(i));
            }
            // AdapterView does not support removeAllViews and throws on it, so its children are
            // only cleared.
            if (!(v instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // If the view goes away within 300 ms, removing the task keeps it from running against the
        // torn-down list.
        if(handler!=null) {
            handler.removeCallbacks(startTask);
        }

        selectedPosition = -999;

        // Detaching the adapter first stops new rows from being bound while the tree is cleared.
        listView.setAdapter(null);

        clearViewTree(container);
        container.removeAllViews();


        Runtime.getRuntime().gc();

        // The adapter drops its context before this fragment drops the adapter.
        adapter.releaseContext();
        adapter = null;
    }

}
