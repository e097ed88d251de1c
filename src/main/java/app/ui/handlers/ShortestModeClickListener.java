/*
 * Handles a tap on MixActivity's "shortest" mix-mode radio. It records the mode, swaps the radio
 * images, pauses both preview players and rewinds them to their trim starts. It then resets the
 * play button and sizes the seek bar to the mixed length. All state lives in the activity's public
 * and static fields, so its views must already exist; a null player is skipped.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.MixActivity;
import com.download.freevideotomp3.audioconvert.R;

public class ShortestModeClickListener implements View.OnClickListener {
    public final MixActivity activity;

    public ShortestModeClickListener(MixActivity mixActivity) {
        this.activity = mixActivity;
    }

    @Override
    public void onClick(View view) {
        // mixMode is assigned before the branch below reads it, so the seek bar here follows the
        // shortest rule.
        activity.mixMode = "shortest";
        activity.shortestRadio.setBackgroundResource(R.drawable.select_redio);
        activity.longestRadio.setBackgroundResource(R.drawable.unselect_redio);
        activity.longestSelected = false;

        // A player is paused only if it is running, then moved back to its trim start, so the next
        // play begins at the chosen section.
        if (MixActivity.firstPlayer != null) {
            if (MixActivity.firstPlayer.isPlaying()) {
                MixActivity.firstPlayer.pause();
            }
            MixActivity.firstPlayer.seekTo((int) (activity.song1Start - 0));
        }

        if (MixActivity.secondPlayer != null) {
            if (MixActivity.secondPlayer.isPlaying()) {
                MixActivity.secondPlayer.pause();
            }
            MixActivity.secondPlayer.seekTo((int) (activity.song2Start - 0));
        }

        // The play image is shown because both players are now paused or absent.
        activity.playPauseButton.setBackgroundResource(R.drawable.play);

        if (activity.mixMode.equalsIgnoreCase("shortest")) {
            // The seek bar spans the shorter trimmed range. Example: song1 from 2000 to 8000 ms
            // (6000) and song2 from 0 to 9000 ms (9000) give 6000 >= 9000 false, so the else
            // branch sets the max to 6000 and the end label to 6000 ms. With equal lengths, the
            // song2 branch gives the same value.
            if ((activity.song1End - activity.song1Start) >= (activity.song2End - activity.song2Start)) {
                activity.playerSeekbar.setMax((int) (activity.song2End - activity.song2Start));
                activity.playerSeekbar.setProgress(0);
                activity.playerStartText.setText("00:00");
                activity.playerEndText.setText(AudioUtils.formatDuration((int) (activity.song2End - activity.song2Start)));
            } else {
                activity.playerSeekbar.setMax((int) (activity.song1End - activity.song1Start));
                activity.playerSeekbar.setProgress(0);
                activity.playerStartText.setText("00:00");
                activity.playerEndText.setText(AudioUtils.formatDuration((int) (activity.song1End - activity.song1Start)));
            }
        } else if ((activity.song1End - activity.song1Start) >= (activity.song2End - activity.song2Start)) {
            activity.playerSeekbar.setMax((int) (activity.song1End - activity.song1Start));
            activity.playerSeekbar.setProgress(0);
            activity.playerStartText.setText("00:00");
            activity.playerEndText.setText(AudioUtils.formatDuration((int) (activity.song1End - activity.song1Start)));
        } else {
            activity.playerSeekbar.setMax((int) (activity.song2End - activity.song2Start));
            activity.playerSeekbar.setProgress(0);
            activity.playerStartText.setText("00:00");
            activity.playerEndText.setText(AudioUtils.formatDuration((int) (activity.song2End - activity.song2Start)));
        }
    }
}
