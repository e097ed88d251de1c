/*
 * Opens the system internal storage settings screen with startActivityForResult, so the activity's
 * onActivityResult sees request code 5 when the user returns. The dialog is then dismissed.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class StorageSettingsClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;
    
    public StorageSettingsClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        activity.startActivityForResult(
            new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"), 5);
        dialog.dismiss();
    }
}
