/*
 * Dialog button listener that resets the activity's spinnerInitCount to zero before dismissing the
 * dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

/**
 * Resets the activity's selected option and dismisses the dialog.
 */
public class FormatCancelListener implements DialogInterface.OnClickListener {
    public final VideoToMp3Activity activity;

    public FormatCancelListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The counter is reset on every click, whatever button index arrives in which.
        activity.spinnerInitCount = 0;
        dialog.dismiss();
    }
}
