/*
 * Dismisses the end-time picker dialog on Cancel, leaving the activity's end marker, maxTime and
 * end text unchanged.
 */
package app.editor.listeners;

import android.content.DialogInterface;

/**
 * Close the dialog.
 */
public class EndTimeCancelListener implements DialogInterface.OnClickListener {

    public EndTimeCancelListener(EndTimePickerClickListener owner) { }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
