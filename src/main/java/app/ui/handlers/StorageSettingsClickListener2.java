/*
 * Click handler that opens the system internal storage settings with request code 5, so the return
 * reaches MetaInputActivity under that code, and then dismisses the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MetaInputActivity;

public class StorageSettingsClickListener2 implements View.OnClickListener {
    public final MetaInputActivity activity;
    public final Dialog dialog;

    public StorageSettingsClickListener2(MetaInputActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
        // Dismissal comes after the launch call, so if starting the settings screen throws, the
        // dialog stays open.
        activity.startActivityForResult(intent, 5);
        dialog.dismiss();
    }
}
