/*
 * Closes the edit menu dialog first, then either shows a long toast, when AudioFileUtils.lastPath
 * says nothing was copied, or hands off to the activity's pasteSegment.
 */
package app.editor.core.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * "Paste" in the edit menu: pastes the copied clip, if there is one.
 */
public class PasteClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;

    public PasteClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null lastPath means there is no copied clip, so pasteSegment is never reached.
        if (AudioFileUtils.lastPath == null) {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.without_copy_paste_msg), Toast.LENGTH_LONG);
            // Gravity.TOP with a vertical offset of half the screen height puts the toast near the
            // middle of the screen.
            toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
            toast.show();
            return;
        }
        activity.pasteSegment();
    }
}
