/*
 * Sends the user from the low-space dialog to the storage settings; the return from that screen is
 * delivered to the activity's onActivityResult under request code 5.
 */
package app.editor.core.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Opens the system storage settings (request code 5), then dismisses the low-space dialog.
 */
public class CreateSpaceClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;

    public CreateSpaceClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If no activity handles this action, startActivityForResult throws before dismiss runs,
        // leaving the dialog open.
        activity.startActivityForResult(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"), 5);
        dialog.dismiss();
    }
}
