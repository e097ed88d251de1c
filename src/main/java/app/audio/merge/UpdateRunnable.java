package app.audio.merge;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;
import com.elvania.ffmpeg.progressShowActivity;

/**
 * Shows progressValue on the progress screen (UI thread). If the screen was finished when this was
 * made, it shows 100% and applies the "use as" choice kept in RingdroidEditActivity.savedName.
 */
public class UpdateRunnable implements Runnable {
    public final progressShowActivity activity;
    public final boolean finished;

    public UpdateRunnable(progressShowActivity activity) {
        this.activity = activity;
        this.finished = activity.isFinished;
    }

    @Override
    public void run() {
        try {
            int percent = finished ? 100 : activity.progressValue;
            progressShowActivity.progressBar.setProgress(percent);
            activity.statusText.setText(percent + "%");
            if (finished) {
                activity.setRingtone(RingdroidEditActivity.savedName);
            }
        } catch (Exception e) {
        }
    }
}
