/*
 * Dialog button that opens the system internal storage settings for a result, then dismisses the
 * dialog.
 */
package app.ui.handlers.omit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;

/**
 * Opens the internal storage settings and dismisses the dialog.
 */
public class SettingsClickListener implements View.OnClickListener {

    public final OmitAudioActivity activity;
    public final Dialog dialog;

    public SettingsClickListener(OmitAudioActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The settings screen's return reaches OmitAudioActivity's onActivityResult with request
        // code 5.
        this.activity.startActivityForResult(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"), 5);
        this.dialog.dismiss();
    }
}
