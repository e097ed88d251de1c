/*
 * While audio plays, a click sets the end marker to the current playback time, redraws and stops
 * playback; when stopped, the click does nothing.
 */
package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class SetEndMarkerClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public SetEndMarkerClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying) {
            // playStartOffsetMs is added to the player position before the milliseconds are
            // converted to waveform pixels.
            activity.endPos = activity.waveformView.millisecsToPixels(activity.mediaPlayer.getCurrentPosition() + activity.playStartOffsetMs);
            activity.updateDisplay();
            activity.stopPlayback();
        }
    }
}
