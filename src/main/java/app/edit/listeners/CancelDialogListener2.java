/*
 * Cancel-button handler for the save-as dialog that only dismisses that dialog; the constructor
 * argument is not kept.
 */
package app.edit.listeners;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public CancelDialogListener2(SaveAsClickListener activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
