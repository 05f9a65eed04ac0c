/*
 * Feeds the sticker panel names to a RecyclerView, inflating each_view_blend_list rows as
 * QuotesViewHolder and choosing per position between the back arrow and a name. Each holder reads
 * the adapter's context when it is created, so release must come after the list stops building
 * rows.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.sparkle.photoeditor.R;

/**
 * The sticker menu: one named row per sticker panel (R.array.quotes_name). Row 0 is the way back
 * and shows back_icn instead of its name.
 */
public class QuotesAdapter extends RecyclerView.Adapter<QuotesViewHolder> {
    private String[] names;
    Context context;

    public QuotesAdapter(String[] names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public QuotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_view_blend_list, parent, false);
        return new QuotesViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(QuotesViewHolder holder, int position) {
        // Set in both branches because holders are recycled.
        boolean back = position == 0;
        holder.backView.setVisibility(back ? View.VISIBLE : View.GONE);
        holder.backView.setImageResource(R.drawable.back_icn);
        holder.contentView.setVisibility(back ? View.GONE : View.VISIBLE);
        // Row 0 also gets names[0] as its text, but that text stays hidden while the content view
        // is GONE.
        holder.contentView.setText(names[position]);
    }

    @Override
    public int getItemCount() {
        // Row 0 counts as one of the rows, so names must hold an entry for the back row too.
        return names.length;
    }

    public void release() {
        context = null;
    }
}
