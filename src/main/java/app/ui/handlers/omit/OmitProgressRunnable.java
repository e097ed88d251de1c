package app.ui.handlers.omit;

import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;

/**
 * Runnable that updates the playback progress of {@link OmitAudioActivity}.
 */
public class OmitProgressRunnable implements Runnable {

    /**
     * Posted to the activity's handler. Each run only delegates to updateProgress().
     */
    public final OmitAudioActivity activity;

    public OmitProgressRunnable(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress();
    }
}
