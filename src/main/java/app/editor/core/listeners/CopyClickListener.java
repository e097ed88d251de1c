/*
 * Handles Copy: closes the menu, clears old temporary files, then copies a non-empty selection or
 * warns about an empty one.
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
 * "Copy" in the edit menu: copies a non-empty selection to a temporary clip.
 */
public class CopyClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;

    public CopyClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the menu closes on every path, including the warning.
        dialog.dismiss();
        // Cleanup failures are swallowed so the copy still runs.
        try {
            activity.deleteOldFiles(activity, AudioFileUtils.getTempDirectory(), activity.filePath, AudioFileUtils.lastPath);
        } catch (Exception e) {
        }
        // Equal start and end positions mean a zero-length selection.
        if (activity.startPos != activity.endPos) {
            activity.copySegment();
            return;
        }
        Toast toast = Toast.makeText(activity, R.string.start_equal_end_time, Toast.LENGTH_LONG);
        // The vertical offset of half the screen height places the warning near mid-screen.
        toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
        toast.show();
    }
}
