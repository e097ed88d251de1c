/*
 * Runnable whose only work is to call updateProgress on the split-audio activity passed to its
 * constructor.
 */
package app.split;

import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;

public class ActivityRefresher implements Runnable {
    public final SpliteAudioActivity activity;

    public ActivityRefresher(SpliteAudioActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.updateProgress();
    }
}
