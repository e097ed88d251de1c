package app.editor.core.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * "Cut" in the edit menu: removes the selection from the track, unless it covers the whole track
 * or is empty.
 */
public class CutClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;

    public CutClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // lastPath is cleared, so nothing is left to paste after a cut.
            AudioFileUtils.lastPath = null;
            activity.deleteOldFiles(activity, AudioFileUtils.getTempDirectory(), activity.filePath, AudioFileUtils.lastPath);
        } catch (Exception e) {
        }
        // A selection from 0 to maxPos goes to the cut-all dialog.
        if (activity.startPos > 0 || activity.endPos < activity.maxPos) {
            if (activity.startPos == activity.endPos) {
                Toast toast = Toast.makeText(activity, R.string.start_equal_end_time, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
                toast.show();
                return;
            }
            activity.cutSegment();
            return;
        }
        activity.showCutDialog();
    }
}
