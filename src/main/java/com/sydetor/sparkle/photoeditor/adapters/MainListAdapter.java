/*
 * Pairs a title and an icon by index for each menu row. The context is kept for MainListViewHolder
 * to load its font from assets.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.R;

/**
 * The editor's main menu: one icon and title per feature, in the order of R.array.Main_list.
 */
public class MainListAdapter extends RecyclerView.Adapter<MainListViewHolder> {
    private String[] titles;
    private Integer[] iconIds;
    Context context;

    public MainListAdapter(String[] titles, Integer[] iconIds, Context context) {
        this.titles = titles;
        this.iconIds = iconIds;
        this.context = context;
    }

    @Override
    public MainListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_view_tools_list, parent, false);
        return new MainListViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(MainListViewHolder holder, int position) {
        holder.iconView.setImageResource(iconIds[position]);
        holder.titleView.setText(titles[position]);
    }

    @Override
    public int getItemCount() {
        // The count uses the shorter array, so uneven lengths never index past either array. With
        // 10 titles and 9 icons, 9 rows are shown.
        return Math.min(titles.length, iconIds.length);
    }

    /**
     * Holders read this context while they are created, so release it only after the list is done.
     */
    public void releaseContext() {
        context = null;
    }
}
