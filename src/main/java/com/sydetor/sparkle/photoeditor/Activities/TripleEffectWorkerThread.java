/*
 * Applies a channel mix to pixelBuffer on a background thread and posts TripleEffectApplyRunnable
 * to show the result. The filtered pixels replace the input buffer in the activity.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.ChannelMixFilter;

class TripleEffectWorkerThread extends Thread {
    final SydetorFeaturesActivity activity;

    TripleEffectWorkerThread(SydetorFeaturesActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        // An exception ends the pass without posting, so this run rebuilds no bitmap.
        try
        {
            ChannelMixFilter filter = new ChannelMixFilter();
            // Channel values are fixed here, so channelRed, channelGreen and channelBlue do not affect
            // this pass.
            filter.setRed(5);
            filter.setGreen(106);
            filter.setBlue(142);
            activity.pixelBuffer = filter.applyTo(activity.pixelBuffer, activity.imageWidth, activity.imageHeight);
            activity.runOnUiThread(new TripleEffectApplyRunnable(this));
        }
        catch (Exception ignored)
        {
        }
    }
}
