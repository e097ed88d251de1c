/*
 * On MediaPlayer completion, logs the callback and stores the current wall-clock time in
 * SettingsLoader.lastCallbackTime for other code to read.
 */
package app.editor.listeners;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Saves the time of the latest callback.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public synchronized void onCompletion(MediaPlayer player) {
        Log.i("Ringdroid", "Got callback");
        SettingsLoader.lastCallbackTime = System.currentTimeMillis();
    }
}
