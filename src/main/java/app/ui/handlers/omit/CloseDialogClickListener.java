/*
 * View click handler that dismisses the dialog it was given; the OmitAudioActivity argument is not
 * kept, so the activity is left untouched.
 */
package app.ui.handlers.omit;

import android.app.Dialog;
import android.view.View;

import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;

/**
 * "Close" button; dismisses the dialog.
 */
public class CloseDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseDialogClickListener(OmitAudioActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
