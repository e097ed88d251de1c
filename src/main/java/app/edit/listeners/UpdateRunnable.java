/*
 * Runs the activity's updateDisplay() and ignores any exception it throws, so a failed redraw
 * never propagates out of run().
 */
package app.edit.listeners;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class UpdateRunnable implements Runnable {
    public final RingdroidEditActivity activity;

    public UpdateRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.updateDisplay();
        } catch (Exception e) {
        }
    }
}
