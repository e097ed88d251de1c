/*
 * Click listener that closes the dialog handed to its constructor and keeps no other reference.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the passed dialog when clicked.
 */
public class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The first argument is accepted but never stored or read.
     */
    public CancelDialogClickListener(ConvertDialogListener convertDialogListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
