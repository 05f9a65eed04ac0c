package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.ChannelMixFilter;

/**
 * Channel filter pass off the UI thread. It reads channelRed, channelGreen and channelBlue when it runs,
 * so the latest stored values apply.
 */
class TripleEffectWorkerThread2 extends Thread {
    final TripleEffectSeekListener owner;

    TripleEffectWorkerThread2(TripleEffectSeekListener owner) {
        this.owner = owner;
    }

    public void run()
    {
        try
        {
            ChannelMixFilter filter = new ChannelMixFilter();
            filter.setRed(owner.activity.channelRed);
            filter.setGreen(owner.activity.channelGreen);
            filter.setBlue(owner.activity.channelBlue);
            // The result replaces pixelBuffer before posting, because TripleEffectApplyRunnable2
            // reads that field.
            owner.activity.pixelBuffer = filter.applyTo(owner.activity.pixelBuffer, owner.activity.imageWidth, owner.activity.imageHeight);
            owner.activity.runOnUiThread(new TripleEffectApplyRunnable2(this));
        }
        catch (Exception ignored)
        {
        }
    }
}
