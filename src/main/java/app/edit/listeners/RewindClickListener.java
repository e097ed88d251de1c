/*
 * Rewind button handler. During playback it seeks back five seconds, never before playStartPos;
 * when stopped, it moves focus to the start marker instead.
 */
package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class RewindClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public RewindClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying) {
            // Rewind 5 seconds
            int currentPos = activity.mediaPlayer.getCurrentPosition() - 5000;
            // Example: at 12000 ms with playStartPos 9000, the target 7000 is clamped to 9000.
            if (currentPos < activity.playStartPos) {
                currentPos = activity.playStartPos;
            }
            activity.mediaPlayer.seekTo(currentPos);
        } else {
            activity.startMarker.requestFocus();
            activity.onMarkerFocus(activity.startMarker);
        }
    }
}
