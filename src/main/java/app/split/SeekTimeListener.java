/*
 * Seek bar listener for picking a split time. On a user change it pauses playback if needed, seeks
 * the player there, and writes the chosen millisecond position, formatted by AudioUtils, into both
 * time labels.
 */
package app.split;

import android.widget.SeekBar;

import app.ui.handlers.AudioUtils;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;

public class SeekTimeListener implements SeekBar.OnSeekBarChangeListener {
    public final SpliteAudioActivity activity;

    public SeekTimeListener(SpliteAudioActivity act) {
        activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (b) {
            // Pausing keeps the chosen position where the user left it, and the button switches to
            // the play image to match.
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.playPauseButton.setBackgroundResource(R.drawable.play_button);
            }
            activity.mediaPlayer.seekTo(i);
            // Setting progress from code calls back with b false, which the outer check ignores,
            // so this does not loop.
            seekBar.setProgress(i);
            activity.timeText.setText(AudioUtils.formatDuration((long) i));
            activity.startTimeText.setText(AudioUtils.formatDuration((long) i));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
