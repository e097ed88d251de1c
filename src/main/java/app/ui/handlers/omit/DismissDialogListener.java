package app.ui.handlers.omit;

import android.content.DialogInterface;

/**
 * "Cancel" button on the filename prompt; just dismisses the dialog.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(OmitClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses. No name is read and nothing is started.
        dialog.dismiss();
    }
}
