/*
 * Runnable that sets the activity's start-marker visibility flag and the start marker's alpha back
 * to 255, so the flag and the drawing agree when it runs.
 */
package app.editor.core.listeners;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Shows the start marker again at full alpha.
 */
public class ShowStartMarkerRunnable implements Runnable {
    public final RingdroidEditActivity activity;

    public ShowStartMarkerRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMarkerVisible = true;
        activity.startMarker.setAlpha(255);
    }
}
