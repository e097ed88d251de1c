/*
 * Copy button handler. It dismisses its dialog and asks the activity to delete stale temporary
 * files, passing the current audio path and the stored copy path. Exceptions from that cleanup are
 * swallowed.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class CheckEqualTimesClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;
    
    public CheckEqualTimesClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            activity.deleteStaleFiles(activity, 
                AudioFileUtils.getTempDirectory(), 
                activity.audioPath, 
                AudioFileUtils.lastPath);
        } catch (Exception e) {
            // Ignore
        }
        // Only a non-empty selection starts the copy service; startPos equal to endPos falls
        // through to a warning toast placed halfway down the screen.
        if (activity.startPos != activity.endPos) {
            activity.startCopyService();
            return;
        }
        Toast toast = Toast.makeText(
            activity, R.string.start_equal_end_time, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
        toast.show();
    }
}
