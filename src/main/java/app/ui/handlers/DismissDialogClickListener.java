package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the passed dialog when the cancel button of the overwrite prompt is clicked.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The owner listener is accepted but not stored; only the dialog is needed.
     */
    public DismissDialogClickListener(VideoConvertDialogListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
