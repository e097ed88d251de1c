/*
 * Dialog button handler whose click only dismisses the dialog it belongs to, whatever button index
 * arrives.
 */
package app.edit.listeners;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(EndTimePickerListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
