/*
 * Media player completion callback that logs the callback and stamps
 * SettingsLoader.lastCallbackTime. The method is synchronized on this listener instance, so
 * completions routed through one instance write in turn.
 */
package app.edit.listeners;

import app.editor.listeners.SettingsLoader;

import android.media.MediaPlayer;
import android.util.Log;

public final class CompletionTimestampListener implements MediaPlayer.OnCompletionListener {
    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        Log.i("Ringdroid", "Got callback");
        // Records the wall-clock completion time in milliseconds for SettingsLoader.
        SettingsLoader.lastCallbackTime = System.currentTimeMillis();
    }
}
