/*
 * Cancel button of the overwrite dialog that FilenameOkListener builds; it only dismisses that
 * dialog, so nothing is saved.
 */
package app.ui.handlers.omit;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel dismisses the overwrite dialog.
 */
public class CancelDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelDialogListener(FilenameOkListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
