/*
 * Builds filter thumbnails as rows bind: applyLut decodes the row's LUT image and reorders its
 * pixels into a cube for a RenderScript 3D LUT intrinsic. It then filters sourceBitmap into a new
 * bitmap of the same size. The RenderScript context is created in the constructor and the
 * intrinsic on first use, and both are reused for every row. Hover handling recolors labels found
 * by the position tag bindItem sets, so context must be the Activity holding
 * horizontal_list_items.
 */
package com.sydetor.sparkle.photoeditor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsic3DLUT;
import android.support.v8.renderscript.Type;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetor.sparkle.photoeditor.Activities.SydetorFeaturesActivity;
import com.sydetor.sparkle.photoeditor.R;

/**
 * Filter strip whose thumbnails are sourceBitmap run through each LUT. labels sets the row count,
 * so lutResources needs at least as many entries. Selection is the static
 * SydetorFeaturesActivity.pendingIndex, shared with FilterSubcategoryListAdapter.
 */
public class FilterLutAdapter extends RecyclerView.Adapter<FilterLutViewHolder> {
    private int[] lutResources;
    private String[] labels;
    Context context;
    Bitmap sourceBitmap;
    /**
     * Created once per adapter from the constructor's context and shared by every applyLut call.
     */
    RenderScript renderScript;
    /**
     * Created on the first applyLut call and reused afterwards; each call only replaces its LUT
     * allocation.
     */
    ScriptIntrinsic3DLUT lutScript;
    /**
     * Label last highlighted by updateHoverState, whitened when the previous label cannot be found
     * by tag.
     */
    TextView hoverLabel;

    public FilterLutAdapter(int[] lutResources, String[] labels, Context context, Bitmap sourceBitmap) {
        this.lutResources = lutResources;
        this.labels = labels;
        this.context = context;
        this.sourceBitmap = sourceBitmap;
        renderScript = RenderScript.create(context);
    }

    @Override
    public void onBindViewHolder(FilterLutViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public FilterLutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FilterLutViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.each_view_filter_subcategory_list,
                        parent,
                        false);

        return new FilterLutViewHolder(this, v);
    }

    public void bindItem(FilterLutViewHolder h, int position) {
        // Every bind decodes the LUT resource and runs the script again, so a row scrolled back
        // into view recomputes its thumbnail.
        Bitmap thumb = applyLut(sourceBitmap, position);
        h.image.setImageBitmap(thumb);
        h.label.setText(labels[position]);
        h.content.setGravity(Gravity.CENTER);
        h.container.setBackgroundColor(Color.parseColor("#00000000"));

        h.hoverView.setVisibility(View.INVISIBLE);
        h.label.setVisibility(View.VISIBLE);

        if(SydetorFeaturesActivity.pendingIndex == position) {
            h.label.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
        }
        else {
            h.label.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The boxed position tag is what updateHoverState passes to findViewWithTag.
        h.label.setTag(position);

        h.image.setPadding(dpToPx(0),dpToPx(0),dpToPx(0),dpToPx(0));
        h.label.setBackgroundColor(context.getResources().getColor(R.color.transparentBlack40));
        h.frame.invalidate();
    }

    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setSelectedIndex(int index){
        SydetorFeaturesActivity.pendingIndex = index;
    }

    // -999 means no item has been selected yet
    public void updateHoverState(int position, View v) {
        // Must run before setSelectedIndex, since it uses the old pendingIndex to recolor the
        // previous label; a null lookup lands in the catch, which keeps the tapped label.
        TextView text = (TextView) v.findViewById(R.id.filter_subcategory_name);
        // First selection, so there is no previous label to whiten.
        if(SydetorFeaturesActivity.pendingIndex == -999){
            text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            hoverLabel = text;
        } else if (SydetorFeaturesActivity.pendingIndex != -999 && SydetorFeaturesActivity.pendingIndex != position) {
            try {
                text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
                TextView previousText = (TextView) ((Activity) context).findViewById(R.id.horizontal_list_items).findViewWithTag(SydetorFeaturesActivity.pendingIndex);
                previousText.setTextColor(context.getResources().getColor(R.color.white));
                hoverLabel = text;
            } catch (Exception e) {
                if (hoverLabel != null && hoverLabel != text) {
                    hoverLabel.setTextColor(context.getResources().getColor(R.color.white));
                }
                hoverLabel = text;
            }
        } else if (SydetorFeaturesActivity.pendingIndex == position) {
            text.setTextColor(context.getResources().getColor(R.color.grid_hover_color));
            hoverLabel = text;
        }
    }

    // Rearranges the LUT strip image into a 3D cube and applies it to the bitmap
    public Bitmap applyLut(Bitmap sourceBmp, int lutIndex) {
        if (lutScript == null) {
            lutScript = ScriptIntrinsic3DLUT.create(renderScript, Element.U8_4(renderScript));
        }

        Allocation tmpIn = null;
        Allocation tmpOut = null;
        Bitmap workingBmp = null;

        if(sourceBmp != null) {
            workingBmp = Bitmap.createBitmap(sourceBmp.getWidth(), sourceBmp.getHeight(), sourceBmp.getConfig());
            tmpIn = Allocation.createFromBitmap(renderScript, sourceBmp);
            tmpOut = Allocation.createFromBitmap(renderScript, workingBmp);
        }

        // The code reads the image as lutDepth tiles side by side, each lutHeight pixels wide, so
        // width over height is the cube side; e.g. a 256x16 strip gives 16 tiles and a 16x16x16
        // cube.
        Bitmap lutBmp = BitmapFactory.decodeResource(context.getResources(), lutResources[lutIndex]);
        int lutWidth = lutBmp.getWidth();
        int lutHeight = lutBmp.getHeight();
        int lutDepth = lutWidth / lutHeight;

        // Both arrays hold lutWidth*lutHeight ints, which equals lutDepth cubed for such a strip,
        // e.g. 256*16 = 4096 = 16^3.
        int[] pixels = new int[lutWidth * lutHeight];
        int[] orderedLutPixels = new int[lutWidth * lutHeight];

        lutBmp.getPixels(pixels, 0, lutWidth, 0, 0, lutWidth, lutHeight);
        int replaceIndex = 0;
        // Output order runs x fastest, then z, then y, reading tile x, row z and column y within
        // the tile; with a 256x16 strip, x=2, z=3, y=5 reads pixels[5 + 3*256 + 2*16] =
        // pixels[805], which is row 3, column 37.
        for (int y = 0; y < lutDepth; y++) {
            for (int z = 0; z < lutDepth; z++) {
                int firstIndex = y + z * lutWidth;
                for (int x = 0; x < lutDepth; x++) {
                    orderedLutPixels[replaceIndex] = pixels[firstIndex + (x * lutHeight)];
                    replaceIndex++;
                }
            }
        }

        Type.Builder tb = new Type.Builder(renderScript, Element.U8_4(renderScript));
        // All three cube sides equal lutDepth, so the allocation holds exactly the lutDepth^3
        // reordered pixels; copyFromUnchecked copies the int array without checking it against the
        // U8_4 element type.
        tb.setX(lutDepth).setY(lutDepth).setZ(lutDepth);
        Type t = tb.create();

        Allocation tmp = Allocation.createTyped(renderScript, t);
        tmp.copyFromUnchecked(orderedLutPixels);
        lutScript.setLUT(tmp);
        // Filters each input pixel through the cube into tmpOut, then copies the result into
        // workingBmp, a fresh bitmap with the source's size and config.
        lutScript.forEach(tmpIn, tmpOut);
        tmpOut.copyTo(workingBmp);

        return workingBmp;
    }

    public void clearContext() {
        context = null;
    }
}
