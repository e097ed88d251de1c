/*
 * Closes the dialog whose button was pressed; the activity passed to the constructor is not kept.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(VideoToMp3Activity videoToMp3Activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
    }
}
