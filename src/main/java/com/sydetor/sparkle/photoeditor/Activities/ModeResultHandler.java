/*
 * Handler owned by the dashboard that reacts only to message code 0; any other code is ignored.
 */
package com.sydetor.sparkle.photoeditor.Activities;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 re-enables the spin button and reports a result. It reports 1, 2 or 3 when all three
 * slot values equal that value, otherwise 4; for example, 2,2,2 gives 2 and 2,2,3 gives 4.
 */
class ModeResultHandler extends Handler {
    final SydetorDashboardActivity dashboard;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The spin button is re-enabled before the result check, so it is usable again
            // whichever result is shown.
            this.dashboard.spinButton.setEnabled(true);
            // Each branch needs all three slot values equal to the same number. Values outside 1
            // to 3 fall through to result 4 even when they are equal, so 4,4,4 gives 4.
            if ((this.dashboard.leftSlotValue == 1)
                    && (this.dashboard.middleSlotValue == 1)
                    && (this.dashboard.rightSlotValue == 1)) {
                this.dashboard.showResult(1);
            } else
                if ((this.dashboard.leftSlotValue == 2)
                        && (this.dashboard.middleSlotValue == 2)
                        && (this.dashboard.rightSlotValue == 2)) {
                this.dashboard.showResult(2);
            } else
                if ((this.dashboard.leftSlotValue == 3)
                        && (this.dashboard.middleSlotValue == 3)
                        && (this.dashboard.rightSlotValue == 3)) {
                this.dashboard.showResult(3);
            } else {
                this.dashboard.showResult(4);
            }
        }
    }

    /**
     * The implicit no-argument Handler constructor binds messages to the looper of the thread that
     * creates this handler.
     */
    ModeResultHandler(SydetorDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }
}
