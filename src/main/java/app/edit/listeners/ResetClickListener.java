/*
 * Reset button handler. It dismisses the dialog, clears the copied path and deletes stale
 * temporary files. If a song is selected, it then either relaunches the editor for that song when
 * the temp directory still holds files, or resets the markers in place. Both branches end with a
 * reset toast.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

import java.io.File;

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
        try {
            // lastPath becomes null before the cleanup, so the cleanup gets null as its last path
            // and PasteClickListener will refuse to paste afterwards.
            AudioFileUtils.lastPath = null;
            activity.deleteStaleFiles(
                activity,
                AudioFileUtils.getTempDirectory(),
                activity.audioPath,
                AudioFileUtils.lastPath);
        } catch (Exception e) {
            // Ignore
        }
        
        // Without a selected song there is nothing to reload, so the method returns here and no
        // toast appears.
        if (ListActivity.selectedSong == null) {
            return;
        }
        
        String[] tempFiles = new File(AudioFileUtils.getTempDirectory()).list();
        // list() returns null when the directory is missing or unreadable; that case, like an
        // empty directory, takes the in-place reset.
        if (tempFiles != null && tempFiles.length > 0) {
            activity.finish();
            
            // The current activity is finished first, then a waveformseekbar editor starts with
            // the selected song's path as "song_path" and FLAG_ACTIVITY_NEW_TASK set.
            Intent intent = new Intent(activity,
                com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity.class);
            intent.putExtra("song_path", 
                ListActivity.selectedSong.path.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            activity.initMarkerPositions();
            // The clamp keeps the end marker from sitting past the track end. Clearing both
            // adjusted flags makes the periodic display compute times from the marker positions
            // again.
            if (activity.endPos > activity.maxPos) {
                activity.endPos = activity.maxPos;
            }
            activity.startMarkerAdjusted = false;
            activity.endMarkerAdjusted = false;
            activity.offsetGoal = 0;
            activity.updateDisplay();
        }
        
        Toast toast = Toast.makeText(activity.getApplicationContext(),
            activity.getString(R.string.reseting_msg), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
        toast.show();
    }
}
