package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MergeActivity;

/**
 * Opens the internal storage settings page so the user can
 * free up space, then dismisses the low-storage dialog.
 */
public class OpenStorageSettingsClickListener implements View.OnClickListener {
    public final MergeActivity activity;
    public final Dialog dialog;

    public OpenStorageSettingsClickListener(MergeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Request code 5 comes back to the activity when the settings screen closes. The dialog is
        // dismissed without waiting.
        activity.startActivityForResult(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"), 5);
        dialog.dismiss();
    }
}
