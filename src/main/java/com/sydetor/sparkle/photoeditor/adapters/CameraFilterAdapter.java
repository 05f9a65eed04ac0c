/*
 * Lists live camera filters as icons inside a border frame, and the selected filter's frame gets
 * the hover border drawable. The selection lives in the shared static
 * FilterListFragment.lastSelectedIndex. Binding reads it to choose each frame, and bindHover swaps
 * borders on visible frames found by their position tag. bindHover must run before
 * setSelectedPosition stores the new index, because it needs the old index to find the frame to
 * reset.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.FilterListFragment;

public class CameraFilterAdapter extends RecyclerView.Adapter<CameraFilterViewHolder> {
    private String labels[];
    private Integer[] iconIds;
    Context context;
    View selectedView;

    public CameraFilterAdapter(Integer[] iconIds,String labels[],  Context context) {
        this.iconIds = iconIds;
        this.labels = labels;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CameraFilterViewHolder holder, final int position) {
        holder.filterImage.setImageResource(iconIds[position]);
        // Both states set the background so a recycled frame never keeps the previous row's
        // highlight.
        if(FilterListFragment.lastSelectedIndex == position){
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.camera_hover_filter_border));
        }else{
            holder.hoverView.setBackground(context.getResources().getDrawable(R.drawable.camera_filter_border));
        }
        // Boxed position that findViewWithTag in bindHover compares with the stored index.
        holder.hoverView.setTag(position);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        holder.hoverView.invalidate();
        holder.filterImage.invalidate();
    }

    @Override
    public CameraFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.camera_live_filter_fragment, parent, false);
        return new CameraFilterViewHolder(this, v);
    }

    @Override
    public int getItemCount() {
        // Icons are indexed by the same position, so iconIds must be at least as long as labels.
        return labels.length;
    }

    public void bindHover(int position, View view){
        ImageView imageView = (ImageView)view.findViewById(R.id.hover_view);
        // At -999 the touched frame is highlighted and no other frame is reset.
        if (FilterListFragment.lastSelectedIndex == -999) {
            imageView.setBackground(context.getResources().getDrawable(R.drawable.camera_hover_filter_border));
        selectedView = imageView;
        } else {
            if(FilterListFragment.lastSelectedIndex != -999 && FilterListFragment.lastSelectedIndex != position){
                try{
                    imageView.setBackground(context.getResources().getDrawable(R.drawable.camera_hover_filter_border));
                    ((ImageView)((Activity)context).findViewById(R.id.horizontal_list_items).findViewWithTag(FilterListFragment.lastSelectedIndex)).setBackground(context.getResources().getDrawable(R.drawable.camera_filter_border));
                    selectedView = imageView;
                }catch (Exception e){
                    // The old frame is out of sight, and its view may now show another filter;
                    // it is rebound, with the plain border, when it shows again.
                    notifyItemChanged(FilterListFragment.lastSelectedIndex);
                    selectedView = imageView;
                }
            }
            else if (FilterListFragment.lastSelectedIndex == position){
                imageView.setBackground(context.getResources().getDrawable(R.drawable.camera_hover_filter_border));
        selectedView = imageView;
            }
        }
    }

    public void setSelectedPosition(int position){
        FilterListFragment.lastSelectedIndex = position;
    }

    /**
     * After this, binding and bindHover fail on context, so call it only when the list is done.
     */
    public void releaseContext(){
        context = null;
    }
}
