package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

/**
 * Opens the internal storage settings page so the user can
 * free up space, then dismisses the low-storage dialog.
 */
public class VideoStorageSettingsClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;
    public final Dialog dialog;

    public VideoStorageSettingsClickListener(VideoToMp3Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Request code 5 comes back to the activity when the settings screen closes. The
        // low-storage dialog is dismissed at once.
        activity.startActivityForResult(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"), 5);
        dialog.dismiss();
    }
}
