/*
 * Opens the system internal storage settings with request code 5, which comes back to the
 * activity's onActivityResult, then closes the dialog that holds the button.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.ListActivity;

public class StorageSettingsClickListener implements View.OnClickListener {
    public final ListActivity activity;
    public final Dialog dialog;

    public StorageSettingsClickListener(ListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        activity.startActivityForResult(i, 5);
        dialog.dismiss();
    }
}
