/*
 * Prepares a MediaPlayer for the activity's audio file on a separate thread, since prepare()
 * blocks until the source is ready, and stores it on the activity only after preparation succeeds.
 */
package app.editor.listeners;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

import java.io.IOException;

public class PlayerLoaderThread extends Thread {
    public final RingdroidEditActivity activity;

    public PlayerLoaderThread(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.soundLoaded = SettingsLoader.load(activity.getPreferences(0));

        // Load the sound file into a MediaPlayer
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(activity.audioFile.getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            activity.mediaPlayer = player;
        } catch (final IOException e) {
            player.release();
            // The error is reported through the handler so the error display runs on the handler's
            // thread rather than this one.
            activity.handler.post(new ReadErrorRunnable(this, e));
        }
    }
}
