/*
 * Background-thread body whose only work is to post a ProcessingUiRunnable to the activity's UI
 * thread, where views may be changed.
 */
package com.sydetor.sparkle.photoeditor.Activities;

class ProcessingThreadRunnable implements Runnable {
    final EffectRippleListener listener;

    ProcessingThreadRunnable(EffectRippleListener effectRippleListener) {
        this.listener = effectRippleListener;
    }

    @Override
    public void run() {
        this.listener.activity.runOnUiThread(new ProcessingUiRunnable(this));
    }
}
