/*
 * Stores the file picker's directory path in the "filedir" preferences under "file_path", and
 * setFilePath writes it synchronously through commit. FilePickerActivity reads the path back
 * through prefs and filePathKey. getInstance keeps one process-wide instance built with the first
 * Context passed, and later calls ignore their argument.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple helper to save and read the file picker path in {@link SharedPreferences}.
 */
public class FilePathSettings {
    public static FilePathSettings instance;
    public String appKey = "FaceboookInputGallery";
    public SharedPreferences.Editor editor;
    public String filePathKey = "file_path";
    public SharedPreferences prefs;
    public String prefsName = "filedir";

    public FilePathSettings(Context context) {
        this.prefs = context.getSharedPreferences(this.prefsName, 0);
        this.editor = this.prefs.edit();
    }

    public static FilePathSettings getInstance(Context context) {
        if (instance == null) {
            instance = new FilePathSettings(context);
        }
        return instance;
    }
    public void setFilePath( String filePath) {
        this.editor.putString(this.filePathKey, filePath).commit();
    }

}
