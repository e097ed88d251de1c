/*
 * Persists video settings in the "videosettings" preferences: a day count as an int and an enabled
 * flag as a boolean, each written synchronously by commit through one shared editor. getInstance
 * keeps a single process-wide instance built with the first Context passed, and later calls ignore
 * their argument.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple helper to save various video settings to shared_preferences
 */
public class VideoSettings {
    public static VideoSettings instance;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public String prefsName = "videosettings";
    public String dayCountKey = "dayCount";
    public String enabledKey = "enable";
    public String weekDayKey = "weekDay";

    public VideoSettings(Context context) {
        this.preferences = context.getSharedPreferences(this.prefsName, 0);
        this.editor = this.preferences.edit();
    }

    public static VideoSettings getInstance(Context context) {
        if (instance == null) {
            instance = new VideoSettings(context);
        }
        return instance;
    }


    public void setDayCount(int count) {
        this.editor.putInt(this.dayCountKey, count).commit();
    }

    public void setEnabled(boolean enabled) {
        this.editor.putBoolean(this.enabledKey, enabled).commit();
    }



}
