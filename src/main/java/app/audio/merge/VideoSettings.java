/*
 * Persists one integer status under the key "Successflag" in the "videosettings" SharedPreferences
 * file (mode 0, private), through a lazily created shared instance. getState returns 0 when
 * nothing was stored, and setState writes with commit, so the value is stored before it returns.
 */
package app.audio.merge;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoSettings {
    public static VideoSettings instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String successFlagKey = "Successflag";
    public String prefsName = "videosettings";

    public VideoSettings(Context context) {
        preferences = context.getSharedPreferences(prefsName, 0);
        editor = preferences.edit();
    }

    /**
     * Only the first call's context is used; later calls get the same object and their context is
     * ignored.
     */
    public static VideoSettings getInstance(Context context) {
        if (instance == null) {
            instance = new VideoSettings(context);
        }
        return instance;
    }

    public int getState() {
        return preferences.getInt(successFlagKey, 0);
    }

    public void setState(int flag) {
        editor.putInt(successFlagKey, flag).commit();
    }
}
