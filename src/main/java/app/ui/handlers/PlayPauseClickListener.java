/*
 * Play/pause toggle for MixActivity's two preview players. It refuses to play when either trimmed
 * range is under one second. Otherwise it flips each player, asks the activity to refresh
 * progress, and sets the button image from the players' resulting state.
 */
package app.ui.handlers;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.MixActivity;
import com.download.freevideotomp3.audioconvert.R;

public class PlayPauseClickListener implements View.OnClickListener {
    public final MixActivity activity;

    public PlayPauseClickListener(MixActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onClick(View view) {
        // Ranges are in milliseconds, the unit the players seek in. Example: song1 from 3000 to
        // 3800 is 800, which is under 1000, so only the toast appears.
        if (activity.song1End - activity.song1Start < 1000 || activity.song2End - activity.song2Start < 1000) {
            Toast toast = Toast.makeText(activity, R.string.selected_duration_very_less, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Each player is flipped according to its own current state, so two stopped players
            // both start and two playing players both pause.
            if (MixActivity.firstPlayer != null) {
                if (MixActivity.firstPlayer.isPlaying()) {
                    MixActivity.firstPlayer.pause();
                } else {
                    MixActivity.firstPlayer.start();
                }
            }

            if (MixActivity.secondPlayer != null) {
                if (MixActivity.secondPlayer.isPlaying()) {
                    MixActivity.secondPlayer.pause();
                } else {
                    MixActivity.secondPlayer.start();
                }
            }

            activity.updatePlaybackProgress();

            // The button image is updated only when both players exist; it shows pause if either
            // one is playing.
            if (MixActivity.firstPlayer != null && MixActivity.secondPlayer != null) {
                if (MixActivity.firstPlayer.isPlaying() || MixActivity.secondPlayer.isPlaying()) {
                    activity.playPauseButton.setBackgroundResource(R.drawable.pause);
                } else {
                    activity.playPauseButton.setBackgroundResource(R.drawable.play);
                }
            }
        }
    }
}
