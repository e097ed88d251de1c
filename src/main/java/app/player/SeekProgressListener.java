/*
 * Seek bar listener for the audio player. Every progress change updates the position label. A drag
 * sets the activity's seeking flag, and on release the player seeks to the last position the user
 * chose.
 */
package app.player;

import android.widget.SeekBar;

import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;

public class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioActivity activity;
    public int progress;

    public SeekProgressListener(AudioActivity act) {
        activity = act;
        progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.currentPositionText.setText(activity.formatTime((long) i));
        // Only user changes are stored, so progress set from code does not replace the drag
        // target. Example: a drag to 42000 stays the target even if code later sets 43000.
        if (b) progress = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.userIsSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.userIsSeeking = false;
        PlayerController controller = (PlayerController) activity.playbackController;
        if (controller.player != null) {
            // For a release at 42000, the status reads "seekTo() 42000 ms" before the seek
            // happens.
            controller.notifyStatus(String.format("seekTo() %d ms", Integer.valueOf(progress)));
            controller.player.seekTo(progress);
        }
    }
}
