/*
 * Dialog button handler that cancels its dialog; the activity passed to the constructor is not
 * kept.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.download.freevideotomp3.audioconvert.MainActivity;

// Cancels the dialog.
public class CancelDialogClickListener2 implements DialogInterface.OnClickListener {

    public CancelDialogClickListener2(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel rather than dismiss, so any cancel listener set on the dialog also fires.
        dialog.cancel();
    }
}
