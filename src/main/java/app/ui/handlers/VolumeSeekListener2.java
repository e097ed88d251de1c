/*
 * Sets the second song's mix volume from a seek bar. The raw value is stored as a string
 * percentage for the mixing service and shown in the label, while the preview player gets a
 * logarithmic gain. Any exception is swallowed.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.download.freevideotomp3.audioconvert.MixActivity;
import com.download.freevideotomp3.audioconvert.R;

public class VolumeSeekListener2 implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final MixActivity mixActivity;

    public VolumeSeekListener2(MixActivity mixActivity) {
        this.mixActivity = mixActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        try {
            mixActivity.song2VolumePercent = i + "";
            // Gain is 1 - ln(max - i) / ln(max): with max 100, i 0 gives 0 and i 50 gives about
            // 0.15.
            float log = (float) (1.0d - (Math.log((double) (mixActivity.maxVolume - i)) / Math.log((double) mixActivity.maxVolume)));
            mixActivity.song2VolumeText.setText(mixActivity.getString(R.string.volume_text) + " : " + i + "%");
            if (MixActivity.secondPlayer != null) {
                MixActivity.secondPlayer.setVolume(log, log);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
