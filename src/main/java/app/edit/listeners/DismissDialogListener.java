/*
 * Cancel-button handler for the start time picker dialog; clicking it only dismisses that dialog.
 */
package app.edit.listeners;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(ShowTimePickerClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
