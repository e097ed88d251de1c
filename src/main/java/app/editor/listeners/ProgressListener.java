package app.editor.listeners;

import app.editor.core.audio.sound.ProgressCallback;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class ProgressListener implements ProgressCallback {
    public final RingdroidEditActivity activity;

    public ProgressListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    public boolean onProgress(double fractionComplete) {
        long now = System.currentTimeMillis();
        // Updates the dialog at most once per 100 ms, and loadStartTime doubles as the last update
        // time. With max 100, 0.42 sets progress 42.
        if (now - activity.loadStartTime > 100) {
            activity.loadingDialog.setProgress(
                    (int)(activity.loadingDialog.getMax() * fractionComplete));
            activity.loadStartTime = now;
        }
        return activity.startedLoading;
    }
}
