/*
 * Refreshes the editor display; any Exception thrown by updateDisplay is discarded so it never
 * leaves run, though Errors still do.
 */
package app.editor.listeners;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class UpdateRunnable implements Runnable {
    public final RingdroidEditActivity activity;
    public UpdateRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            activity.updateDisplay();
        } catch (Exception e) { }
    }
}
