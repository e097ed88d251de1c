/*
 * Trim button handler. It dismisses the dialog, clears the stored copy path and asks the activity
 * to delete stale temporary files, then picks an action from the marker positions. Any exception
 * from the cleanup is ignored, so the trim decision still runs.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class ApplyTrimClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;
    
    public ApplyTrimClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // lastPath is cleared first, so the cleanup receives null as its last path, and a
            // later paste is refused.
            AudioFileUtils.lastPath = null;
            activity.deleteStaleFiles(activity, 
                AudioFileUtils.getTempDirectory(), 
                activity.audioPath, 
                AudioFileUtils.lastPath);
        } catch (Exception e) {
            // Ignore
        }
        // Example: startPos 0 with endPos equal to maxPos covers the whole track, so this branch
        // is skipped and the cut-all dialog opens instead.
        if (activity.startPos > 0 || (activity.endPos < activity.maxPos)) {
            // A zero-length selection cannot be cut, so it gets a toast halfway down the screen.
            if ((activity.startPos == activity.endPos)) {
                Toast toast = Toast.makeText(
                    activity, R.string.start_equal_end_time, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
                toast.show();
                return;
            }
            activity.startCutService();
            return;
        }
        activity.showCutAllDialog();
    }
}
