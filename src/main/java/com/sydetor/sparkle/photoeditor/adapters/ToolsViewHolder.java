/*
 * Caches the icon, label, content layout and outer layout of one tools row for ToolsListAdapter to
 * rebind, and sets the label font from fonts/oswald_light.ttf.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.R;

public class ToolsViewHolder extends RecyclerView.ViewHolder {
    final ToolsListAdapter parentAdapter;
    public LinearLayout toolsLayout;
    ImageView icon;
    TextView label;
    LinearLayout content;
    Typeface typeface;

    public ToolsViewHolder(ToolsListAdapter parentAdapter,View itemView) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        // Reads the adapter's context, so holders can only be created before releaseContext; the
        // font is loaded once per holder.
        typeface = Typeface.createFromAsset(parentAdapter.context.getAssets(), "fonts/oswald_light.ttf");
        icon = (ImageView) itemView.findViewById(R.id.tools_img);
        label = (TextView) itemView.findViewById(R.id.tools_name);
        content = (LinearLayout) itemView.findViewById(R.id.linearContent);
        toolsLayout = (LinearLayout) itemView.findViewById(R.id.view_tools_layout);
        label.setTypeface(typeface);
    }

}
