/*
 * Lists editing tools as icon-and-label rows, with a "Tools" entry shown as a centred icon without
 * a label. The selected tool is marked only by its label colour. Binding compares each position
 * with the shared ToolsFragment.selectedIndex, and bindHover recolours labels on screen, finding
 * the old one by its position tag. Call bindHover before setSelectedPosition, since it reads the
 * previous index to find the label to turn black.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;
import com.sydetor.sparkle.photoeditor.stickers.ToolsFragment;

/**
 * Tool list that marks the selected tool by label text colour. The selection is the static
 * ToolsFragment.selectedIndex, which is shared with that fragment.
 */
public class ToolsListAdapter extends RecyclerView.Adapter<ToolsViewHolder> {
    private String labels[];
    Context context;
    /**
     * Label last coloured by bindHover, used when the tag lookup fails.
     */
    TextView selectedLabel;
    /**
     * Indexed by the same position as labels, while getItemCount uses labels.length, so this array
     * must be at least as long.
     */
    private int[] iconIds;

    public ToolsListAdapter(int[] iconIds,String labels[],Context context) {
        this.iconIds = iconIds;
        this.labels = labels;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ToolsViewHolder holder, final int position) {
        holder.icon.setImageResource(iconIds[position]);
        holder.label.setText(labels[position]);
        // The header is found by exact text. Gravity, visibility, tag and padding are set in both
        // branches so a recycled holder keeps none of the other kind's state.
        if(labels[position].equals("Tools")){
            holder.content.setGravity(Gravity.CENTER);
            holder.label.setVisibility(View.GONE);
            holder.label.setTag(null);
            holder.icon.setPadding(dpToPx(2),dpToPx(2),dpToPx(2),dpToPx(2));
        }else{
            holder.content.setGravity(Gravity.NO_GRAVITY);
            holder.label.setVisibility(View.VISIBLE);
            if (ToolsFragment.selectedIndex == position) {
                // Resolving colours needs context, so binding fails after releaseContext.
                holder.label.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            } else {
                holder.label.setTextColor(context.getResources().getColor(R.color.black));
            }
            // Only non-header labels keep a position tag, so bindHover's tag lookup never finds the
            // header.
            holder.label.setTag(position);
            holder.icon.setPadding(dpToPx(0),dpToPx(0),dpToPx(0),dpToPx(0));
            holder.label.setBackgroundColor(Color.parseColor("#00000000"));
        }
        holder.toolsLayout.invalidate();
    }

    @Override
    public ToolsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.each_view_tools_list, parent, false);
        return new ToolsViewHolder(this, v);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    /**
     * 2 dp at density 2.625 is 5.25, plus 0.5 is 5.75, truncated to 5 px.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5);
    }


    public void setSelectedPosition(int position) {
        ToolsFragment.selectedIndex = position;
    }


    public void bindHover(int position, View view) {
        TextView text = (TextView) view.findViewById(R.id.tools_name);
        // At -999 the touched label is coloured and no other label is reset.
        if (ToolsFragment.selectedIndex == -999) {
            text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            selectedLabel = text;
        } else {
            if (ToolsFragment.selectedIndex != -999 && ToolsFragment.selectedIndex != position) {
                try {
                    text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
                    ((TextView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(ToolsFragment.selectedIndex)).setTextColor(context.getResources().getColor(R.color.black));
                    selectedLabel = text;
                } catch (Exception e) {
                    // The fallback turns the remembered label black, unless it is the label just
                    // coloured.
                    if (selectedLabel != null && selectedLabel != text) {
                        selectedLabel.setTextColor(context.getResources().getColor(R.color.black));
                    }
                    selectedLabel = text;
                }

            } else if (ToolsFragment.selectedIndex == position) {
                text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
                selectedLabel = text;
            }

        }
    }

    public void releaseContext(){
        context = null;

    }
}
