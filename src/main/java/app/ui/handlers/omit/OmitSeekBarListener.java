/*
 * Lets the user scrub the omit player with the seek bar. Progress is passed straight to seekTo, so
 * the bar's scale must match the player's milliseconds.
 */
package app.ui.handlers.omit;

import android.widget.SeekBar;

import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;

public class OmitSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final OmitAudioActivity activity;

    public OmitSeekBarListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so progress set from code does not move the player.
        if (fromUser) {
            activity.player.seekTo(progress);
        }
    }
}
