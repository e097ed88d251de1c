package app.split;

import android.content.DialogInterface;

import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;

/**
 * Dialog button handler that closes the dialog it is attached to, whichever button was pressed.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(SpliteAudioActivity act) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
