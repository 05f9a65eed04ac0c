/*
 * Worker for the channelGreen slider: builds a ChannelMixFilter from the activity's three channel
 * values, filters pixelBuffer off the UI thread and posts the done runnable.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.ChannelMixFilter;

class ChannelOneApplyThread extends Thread {

    final ChannelOneSeekListener parent;

    ChannelOneApplyThread(ChannelOneSeekListener a){
        this.parent = a;
    }

    public void run(){
        // Any exception ends the run silently without posting the done runnable, so the loader
        // stays shown.
        try {
            ChannelMixFilter filters = new ChannelMixFilter();
            filters.setValueA(this.parent.activity.channelRed);
            filters.setValueB(this.parent.activity.channelGreen);
            filters.setValueC(this.parent.activity.channelBlue);

            // The filter output replaces pixelBuffer; the done runnable reads it with imageWidth
            // and imageHeight to build the result bitmap.
            this.parent.activity.pixelBuffer = filters.process(this.parent.activity.pixelBuffer, this.parent.activity.imageWidth, this.parent.activity.imageHeight);

            this.parent.activity.runOnUiThread(new ChannelOneApplyDoneRunnable(this));
        } catch (Exception ignored) {

        }
    }
}
