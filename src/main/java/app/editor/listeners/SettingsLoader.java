package app.editor.listeners;

import android.content.SharedPreferences;

/**
 * Whether the media player can be handed a byte range of the file and seek in it accurately. The
 * app ships no test clip to measure that, so the answer is no: the editors play the whole file and
 * seek in it.
 */
public class SettingsLoader {
    // Time of the last completion callback of the test player.
    public static long lastCallbackTime;

    public static boolean load(SharedPreferences prefs) {
        return false;
    }
}
