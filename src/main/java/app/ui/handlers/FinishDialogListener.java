/*
 * Closes the in-app purchase screen when the dialog button is pressed, whichever button id is
 * reported.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.download.freevideotomp3.audioconvert.InAppActivity;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final InAppActivity activity;

    public FinishDialogListener(InAppActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(DialogInterface dialog, int id) {
    activity.finish();
}
}
