package com.sydetor.sparkle.photoeditor.Activities;

import com.sydetor.sparkle.photoeditor.JavaClass.ChannelMixFilter;

/**
 * Channel filter pass off the UI thread. It reads reservedA, reservedB and reservedC when it runs,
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
            filter.setRed(owner.activity.reservedA);
            filter.setGreen(owner.activity.reservedB);
            filter.setBlue(owner.activity.reservedC);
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
