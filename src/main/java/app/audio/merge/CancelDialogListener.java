package app.audio.merge;

import android.content.DialogInterface;

import com.elvania.ffmpeg.progressShowActivity;

/**
 * "No" of the cancel dialog: only dismisses it, the job goes on.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(progressShowActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
