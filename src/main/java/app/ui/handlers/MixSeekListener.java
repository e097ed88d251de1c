/*
 * Keeps the two mix preview players in step with one shared seek bar, whose progress is a position
 * in milliseconds relative to each song's trimmed start. Only changes made by the user are
 * handled. Each player is sought to the bar position plus its own start offset. A player that has
 * stopped is restarted if the other is still playing and the position falls inside its trimmed
 * length.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.download.freevideotomp3.audioconvert.MixActivity;

public class MixSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final MixActivity mixActivity;

    public MixSeekListener(MixActivity mixActivity) {
        this.mixActivity = mixActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (z) {
            if (MixActivity.firstPlayer != null && MixActivity.secondPlayer != null && (MixActivity.firstPlayer.isPlaying() || MixActivity.secondPlayer.isPlaying())) {
                // Example: with song1Start 2000 and song1End 10000 the trimmed length is 8000, so
                // at progress 9000 the first player is not restarted.
                if (!MixActivity.firstPlayer.isPlaying() && mixActivity.playerSeekbar.getProgress() < mixActivity.song1End - mixActivity.song1Start) {
                    MixActivity.firstPlayer.start();
                }
                if (!MixActivity.secondPlayer.isPlaying() && mixActivity.playerSeekbar.getProgress() < mixActivity.song2End - mixActivity.song2Start) {
                    MixActivity.secondPlayer.start();
                }
            }
            MediaPlayer mediaPlayer = MixActivity.firstPlayer;
            if (mediaPlayer != null) {
                double d = (double) i;
                double d2 = (double) mixActivity.song1Start;
                Double.isNaN(d);
                Double.isNaN(d);
                // With song1Start 2000, progress 1500 seeks the first player to 3500.
                mediaPlayer.seekTo((int) (d + d2));
            }
            MediaPlayer mediaPlayer2 = MixActivity.secondPlayer;
            if (mediaPlayer2 != null) {
                double d3 = (double) i;
                double d4 = (double) mixActivity.song2Start;
                Double.isNaN(d3);
                Double.isNaN(d3);
                mediaPlayer2.seekTo((int) (d3 + d4));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
