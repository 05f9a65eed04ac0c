/*
 * Shows the colour choices as a horizontal TwoWayView backed by ColorFogAdapter and routes its
 * taps through RecyclerTapListener to ColorItemClickListener. That listener works directly on this
 * fragment's package-private activity, adapter and count fields, which onCreateView sets up.
 * onDestroyView tears the list down: it detaches the adapter, clears view bitmaps and children,
 * and resets the static selection.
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
import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.JavaClass.RecyclerTapListener;
import com.sydetor.sparkle.photoeditor.adapters.ColorFogAdapter;
import com.sydetor.sparkle.photoeditor.adapters.ColorFogViewHolder;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class ColorPickerFragment extends Fragment {

    TwoWayView list;
    /**
     * Written by ColorItemClickListener with the activity's fragmentStack size when the back item
     * is tapped.
     */
    int count;
    /**
     * Static, so it outlives any single fragment instance. onDestroyView puts it back to -999 so
     * the next picker starts from that value.
     */
    public static int selectedPosition = -999;
    SydetorFeaturesActivity activity;
    RelativeLayout container;
    ColorFogAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);
        this.container = (RelativeLayout) view.findViewById(R.id.horizontal_container);
        // The cast requires the host to be SydetorFeaturesActivity; any other host throws
        // ClassCastException here.
        activity = (SydetorFeaturesActivity) getActivity();
        list = (TwoWayView)view.findViewById(R.id.horizontal_list_items);
        list.setHasFixedSize(true);
        // Kept as a field so invalidateVisibleItems can cast it back to TwoWayLayoutManager to
        // read the visible range.
        layoutManager =  new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        adapter = new ColorFogAdapter(colorThumbs,getContext());
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new RecyclerTapListener(getContext(), new ColorItemClickListener(ColorPickerFragment.this)));
        return view;
    }
    /**
     * Order matters: index 0 is the back icon and indices 1 to 26 match the cases in
     * ColorItemClickListener. As a field initialiser it is set at construction, before
     * onCreateView builds the adapter from it.
     */
    int[] colorThumbs = new int[]{R.drawable.back_icn,R.drawable.color_thumb_1,R.drawable.color_thumb_2,R.drawable.color_thumb_3
    ,R.drawable.color_thumb_4,R.drawable.color_thumb_5,R.drawable.color_thumb_6,R.drawable.color_thumb_7,R.drawable.color_thumb_8,
            R.drawable.color_thumb_9,R.drawable.color_thumb_10,R.drawable.color_thumb_11,R.drawable.color_thumb_12,R.drawable.color_thumb_13,
            R.drawable.color_thumb_14,R.drawable.color_thumb_15,R.drawable.color_thumb_16,R.drawable.color_thumb_17,R.drawable.color_thumb_18,
            R.drawable.color_thumb_19,R.drawable.color_thumb_20,R.drawable.color_thumb_21,R.drawable.color_thumb_22,R.drawable.color_thumb_23,
            R.drawable.color_thumb_24,R.drawable.color_thumb_25,R.drawable.color_thumb_26};

    /**
     * Walks the view tree depth first. It detaches background drawable callbacks, clears ImageView
     * bitmaps and empties every ViewGroup except AdapterViews, whose removeAllViews throws
     * UnsupportedOperationException.
     */
    private void recycleViews (View view){

        if(view.getBackground() != null){
            view.getBackground().setCallback(null);
        }
        if(view instanceof ImageView ){
            ((ImageView) view).setImageBitmap(null);
        }else if(view instanceof ViewGroup){
            ViewGroup group = (ViewGroup) view;
            for(int n = 0;n<group.getChildCount();n++){
                recycleViews(group.getChildAt(n));
            }
            if(!(view instanceof AdapterView)){
                ((ViewGroup) view).removeAllViews();
            }
        }
    }
    /**
     * Redraws the hover and fog image of each holder in the visible range. Any exception, such as
     * a null holder for an unbound position, ends the loop early and is swallowed.
     */
    public void invalidateVisibleItems(){
        try {
            int first = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int last = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                ColorFogViewHolder holder = (ColorFogViewHolder) list.findViewHolderForAdapterPosition(i);
                holder.hoverView.invalidate();
                holder.fogImage.invalidate();
            }
        }catch (Exception e){

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectedPosition = -999;
        // The adapter is detached before the tree is recycled, so it no longer binds views that
        // are being cleared.
        list.setAdapter(null);
        recycleViews(container);
        container.removeAllViews();
        Runtime.getRuntime().gc();
        // The adapter drops its context only after the views are gone, and the field is then
        // nulled.
        adapter.releaseContext();
        adapter = null;
    }
}
