/*
 * When the omit player reaches the end, it pauses if still playing, rewinds the player and seek
 * bar to zero and restores the play icon, so the next play starts from the beginning.
 */
package app.ui.handlers.omit;

import android.media.MediaPlayer;

import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;
import com.download.freevideotomp3.audioconvert.R;

public class OmitCompletionListener implements MediaPlayer.OnCompletionListener {

    public final OmitAudioActivity activity;

    public OmitCompletionListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.player.isPlaying()) {
            activity.player.pause();
        }
        activity.player.seekTo(0);
        activity.seekBar.setProgress(0);
        activity.playButton.setBackgroundResource(R.drawable.play_button);
    }
}
