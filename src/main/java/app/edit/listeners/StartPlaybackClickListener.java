/*
 * Play button handler that starts the activity's playback from the current start marker, startPos,
 * which is held in waveform pixels.
 */
package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class StartPlaybackClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public StartPlaybackClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPlayback(activity.startPos);
    }
}
