/*
 * Dismisses the start-time picker dialog on Cancel, so the start marker, minTime and start text
 * keep their values.
 */
package app.editor.listeners;

import android.content.DialogInterface;

/**
 * Close the dialog.
 */
public class StartTimeCancelListener implements DialogInterface.OnClickListener {

    public StartTimeCancelListener(StartTimePickerClickListener owner) { }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
