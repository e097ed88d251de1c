/*
 * Seeks the player five seconds back while playing, never before playStartPos. When stopped, it
 * moves focus to the start marker and tells the activity about it.
 */
package app.editor.core.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Rewind button: seeks back 5 seconds while playing, otherwise focuses the start marker.
 */
public class RewindClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public RewindClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying) {
            // Never seek before playStartPos.
            int newPos = activity.mediaPlayer.getCurrentPosition() - 5000;
            // Example: at 7000 ms with playStartPos 4000, the result 2000 is raised to 4000.
            if (newPos < activity.playStartPos) {
                newPos = activity.playStartPos;
            }
            activity.mediaPlayer.seekTo(newPos);
        } else {
            activity.startMarker.requestFocus();
            // Called directly as well, since requestFocus fires no focus change when the marker
            // already has focus.
            activity.onMarkerFocus(activity.startMarker);
        }
    }
}
