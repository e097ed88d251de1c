package app.edit.listeners;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

/**
 * Makes the start marker visible by setting the activity's startMarkerVisible flag and restoring
 * the marker to full alpha, 255.
 */
public class ShowWaveformRunnable implements Runnable {
    public final RingdroidEditActivity activity;

    public ShowWaveformRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startMarkerVisible = true;
        this.activity.startMarker.setAlpha(255);
    }
}
