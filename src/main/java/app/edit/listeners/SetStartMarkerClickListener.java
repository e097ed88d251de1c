/*
 * While audio plays, a click moves the start marker to the current playback time and redraws;
 * unlike the end-marker button, playback keeps running.
 */
package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class SetStartMarkerClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public SetStartMarkerClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying) {
            // The marker is stored in waveform pixels, so the offset-corrected milliseconds are
            // converted first.
            activity.startPos = activity.waveformView.millisecsToPixels(activity.mediaPlayer.getCurrentPosition() + activity.playStartOffsetMs);
            activity.updateDisplay();
        }
    }
}
