/*
 * Worker thread whose only job is to post AlphaRenderDoneRunnable back onto the activity's UI
 * thread.
 */
package com.sydetor.sparkle.photoeditor.Activities;

class AlphaRenderThread implements Runnable {

    final AlphaSeekListener parent;

    AlphaRenderThread(AlphaSeekListener a){
        this.parent = a;
    }

    public void run() {
        this.parent.activity.runOnUiThread(new AlphaRenderDoneRunnable(this));
    }
}
