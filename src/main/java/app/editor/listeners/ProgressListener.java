/*
 * Reports decoding progress into the activity's loading dialog at most once every 100 ms, and
 * tells the caller whether loading is still wanted.
 */
package app.editor.listeners;

import app.audio.SoundFile;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class ProgressListener implements SoundFile.ProgressListener {
    public final RingdroidEditActivity activity;

    public ProgressListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    public boolean updateProgress(double fractionComplete) {
        long now = System.currentTimeMillis();
        if (now - activity.loadStartTime > 100) {
            // A dialog max of 100 with fractionComplete 0.42 sets progress 42; loadStartTime then
            // serves as the time of the last update.
            activity.loadingDialog.setProgress(
                    (int)(activity.loadingDialog.getMax() * fractionComplete));
            activity.loadStartTime = now;
        }
        return activity.startedLoading;
    }
}
