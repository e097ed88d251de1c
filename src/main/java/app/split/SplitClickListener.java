package app.split;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.SplitAudio.SplitProcess;
import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;

/**
 * Starts a split when the split button is clicked. It first checks that the split point lies
 * strictly inside the track, with a 100 ms margin at each end. It then registers a receiver for
 * the result broadcast, pauses playback, and starts the SplitProcess service with the path, split
 * point, duration and song title as string extras. A non-cancelable progress dialog is kept in a
 * static field of AudioFileUtils.
 */
public class SplitClickListener implements View.OnClickListener {
    public final SpliteAudioActivity activity;

    public SplitClickListener(SpliteAudioActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Example: for a 180000 ms track, split points from 101 to 179899 pass, while 100 or
        // 179900 show the toast instead.
        if (activity.splitSeekBar.getProgress() > 100 && activity.splitSeekBar.getProgress() < activity.mediaPlayer.getDuration() - 100) {
            // A new receiver is created and registered on every accepted click. Its action string
            // matches the one SplitRunnable passes to sendResultAndKill.
            activity.resultReceiver = activity.new SplitResultReceiver();
            activity.registerReceiver(activity.resultReceiver, new IntentFilter("com.elvania.commonbroadcast"));
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.playPauseButton.setBackgroundResource(R.drawable.play_button);
            }

            Intent svc = new Intent(activity, SplitProcess.class);
            svc.putExtra("audiopath", activity.audioPath);
            // Times are sent as decimal strings of milliseconds, for example "60000".
            svc.putExtra("start_time", "" + activity.splitSeekBar.getProgress());
            // end_time carries the full track length, not the split point.
            svc.putExtra("end_time", "" + activity.mediaPlayer.getDuration());
            svc.putExtra("songname", ListActivity.selectedSong.title);
            try {
                activity.startService(svc);
                // The dialog is created and shown only after startService returns without
                // throwing.
                AudioFileUtils.progressDialog = new ProgressDialog(activity);
                AudioFileUtils.progressDialog.show();
                AudioFileUtils.progressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(activity, "Splite time should be Greater than zero and less than Audio duration.", Toast.LENGTH_LONG).show();
        }
    }

}
