/*
 * Click listener that dismisses the Dialog given at construction; the VideoToMp3Activity argument
 * is accepted but neither stored nor used.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

/**
 * Dismisses the passed dialog when clicked.
 */
public class VideoDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoDismissClickListener(VideoToMp3Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
