/*
 * When the split screen's track ends, rewinds the player to the start, zeroes the seek bar and
 * shows the play image, so the track is ready to play again from the beginning.
 */
package app.split;

import android.media.MediaPlayer;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;

public class CompletionResetListener implements MediaPlayer.OnCompletionListener {
    public final SpliteAudioActivity activity;

    public CompletionResetListener(SpliteAudioActivity act) {
        activity = act;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Uses the activity's mediaPlayer field rather than the mp argument, so the listener must
        // be attached to that same player.
        if (activity.mediaPlayer.isPlaying()) activity.mediaPlayer.pause();
        activity.mediaPlayer.seekTo(0);
        activity.playerSeekBar.setProgress(0);
        activity.playPauseButton.setBackgroundResource(R.drawable.play_button);
    }

}
