/*
 * Handles the edit menu's reset. It closes the menu dialog, clears AudioFileUtils.lastPath and
 * asks the activity to delete old files in the temp directory. Then it either restarts the editor
 * on ListActivity.selectedSong or resets the markers in place. Which path runs depends only on
 * whether the temp directory still lists any entry after the delete. Both paths end with the same
 * toast, and with no selected song the method returns without one.
 */
package app.editor.core.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

import java.io.File;

/**
 * "Reset" in the edit menu: drops the edits and the copied clip. If edited files are left in the
 * temp folder, the editor reopens on the original song; otherwise the markers go back to 0-15 s.
 */
public class ResetClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;

    public ResetClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Any exception from clearing or deleting is caught and dropped, so the reset goes on
        // either way.
        try {
            // Cleared before the call, so deleteOldFiles receives null as its last argument.
            AudioFileUtils.lastPath = null;
            activity.deleteOldFiles(activity, AudioFileUtils.getTempDirectory(), activity.filePath, AudioFileUtils.lastPath);
        } catch (Exception e) {
        }
        if (ListActivity.selectedSong == null) {
            return;
        }
        // File.list returns null when the directory is missing or cannot be read, and that case is
        // handled like an empty folder.
        String[] tempFiles = new File(AudioFileUtils.getTempDirectory()).list();
        if (tempFiles != null && tempFiles.length > 0) {
            // Finishing and then starting a new RingdroidEditActivity with the song_path extra
            // reloads the editor from the selected song's path.
            activity.finish();
            Intent intent = new Intent(activity, RingdroidEditActivity.class);
            intent.putExtra("song_path", ListActivity.selectedSong.path.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            activity.computeMarkerPositions();
            // Keeps the end within the file, for a file shorter than the default selection.
            if (activity.endPos > activity.maxPos) {
                activity.endPos = activity.maxPos;
            }
            // Clears both adjusted flags and the target offset, then redraws with the new
            // positions.
            activity.startMarkerAdjusted = false;
            activity.endMarkerAdjusted = false;
            activity.targetOffset = 0;
            activity.updateDisplay();
        }
        Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.reseting_msg), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
        toast.show();
    }
}
