/*
 * Runnable that sets the activity's end-marker visibility flag and puts the end marker's alpha
 * back to 255, the same step ShowStartMarkerRunnable takes for the start marker.
 */
package app.editor.core.listeners;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Shows the end marker again at full alpha.
 */
public class MergeState implements Runnable {
    public final RingdroidEditActivity activity;

    public MergeState(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.endMarkerVisible = true;
        activity.endMarker.setAlpha(255);
    }
}
