/*
 * Seek bar listener that sets the first song's mix volume in MixActivity. It stores the raw
 * progress as a string in song1VolumePercent, shows it as a percentage label, and applies a
 * log-scaled gain to both channels of the first player.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.download.freevideotomp3.audioconvert.MixActivity;
import com.download.freevideotomp3.audioconvert.R;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MixActivity activity;

    public VolumeSeekListener(MixActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example with maxVolume 100 and progress 50: the gain is 1 − ln50/ln100 ≈ 1 − 0.849 =
        // 0.151. Progress 0 gives a gain of 0. Any exception thrown in this block is caught and
        // discarded.
        try {
            activity.song1VolumePercent = progress+"";
            // Map the linear progress onto a logarithmic volume curve
            final float log1 = (float) (1 - (Math.log(activity.maxVolume - progress) / Math.log(activity.maxVolume)));

            activity.song1VolumeText.setText(activity.getString(R.string.volume_text)+" : "+progress + "%");
            if (MixActivity.firstPlayer != null){
                // The same gain goes to the left and right channels. A null player is skipped, but
                // the label is still updated.
                MixActivity.firstPlayer.setVolume(log1, log1);
            }
        } catch (Exception unused) {

        }
    }
}
