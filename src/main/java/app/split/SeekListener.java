package app.split;

import android.widget.SeekBar;

import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;

/**
 * Seek bar listener that moves the split screen's player to the chosen position only when the
 * change comes from the user. Progress set by code, such as refresh updates, therefore causes no
 * extra seeks.
 */
public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SpliteAudioActivity activity;

    public SeekListener(SpliteAudioActivity act) {
        activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.mediaPlayer.seekTo(progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
