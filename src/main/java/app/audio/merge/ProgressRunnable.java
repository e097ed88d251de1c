package app.audio.merge;

import com.elvania.ffmpeg.progressShowActivity;
import com.elvania.ffmpeg.servicestart;

/**
 * Runs on its own thread while the progress screen is open: every half second it takes the percent
 * from servicestart.progressShowingText and has UpdateRunnable show it. When servicestart reports
 * the job finished it marks the screen finished, which unlocks Back, List and Share. Stops early
 * when the screen closes (cancel, or the watchdog finishing it on failure).
 */
public class ProgressRunnable implements Runnable {
    public final progressShowActivity activity;

    public ProgressRunnable(progressShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.isFinishing()) {
            activity.progressValue = (int) servicestart.progressShowingText();
            if (servicestart.isFinished) {
                activity.isFinished = true;
            }
            activity.uiHandler.post(new UpdateRunnable(activity));
            if (activity.isFinished) {
                return;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
