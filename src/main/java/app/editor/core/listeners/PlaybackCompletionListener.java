package app.editor.core.listeners;

import android.media.MediaPlayer;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * When the player reaches the end of its source, playback is stopped through the activity.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RingdroidEditActivity activity;

    public PlaybackCompletionListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.stopPlayback();
    }
}
