package com.sydetor.sparkle.photoeditor.JavaClass;

import android.view.View;

public interface ItemClickListener {
    /**
     * position is the adapter position of the tapped child, as passed by RecyclerTapListener.
     */
    void  onItemClick(View view,int position);
}
