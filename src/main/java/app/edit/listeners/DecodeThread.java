/*
 * Background thread that loads the saved settings, then builds and prepares a MediaPlayer for the
 * editor's audio file and hands it to the activity. Read failures are reported back through the
 * activity's handler.
 */
package app.edit.listeners;

import android.media.AudioManager;
import app.editor.listeners.SettingsLoader;

import android.media.MediaPlayer;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

import java.io.IOException;

public class DecodeThread extends Thread {
    public final RingdroidEditActivity activity;

    public DecodeThread(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingsLoader.load(this.activity.getPreferences(0));
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(this.activity.audioFile.getAbsolutePath());
            p.setAudioStreamType(AudioManager.STREAM_MUSIC);
            p.prepare();
            // The player is assigned only after prepare() succeeds, so the activity never receives
            // one that failed to prepare.
            this.activity.mediaPlayer = p;
        } catch (IOException e) {
            // Only IOException is caught: the player is released and the error is shown through
            // ReadErrorRunnable.
            p.release();
            this.activity.handler.post(new ReadErrorRunnable(this, e));
        }
    }
}
