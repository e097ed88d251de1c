/*
 * Runnable that sets the activity's endMarkerVisible flag to true and gives the end marker an
 * alpha value of 255.
 */
package app.edit.listeners;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class AlphaResetRunnable implements Runnable {
    public final RingdroidEditActivity activity;

    public AlphaResetRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reset alpha animation state
        activity.endMarkerVisible = true;
        activity.endMarker.setAlpha(255);
    }
}
