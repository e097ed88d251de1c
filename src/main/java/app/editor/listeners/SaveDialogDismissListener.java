/*
 * Dismisses the dialog whose button it is attached to, with no other effect on the activity or the
 * save settings.
 */
package app.editor.listeners;

import android.content.DialogInterface;

/**
 * Close the dialog.
 */
public class SaveDialogDismissListener implements DialogInterface.OnClickListener {

    public SaveDialogDismissListener(SaveAsClickListener owner) { }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
