/*
 * While audio plays, a click jumps playback forward five seconds; otherwise it moves focus to the
 * end marker.
 */
package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class SeekForwardClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public SeekForwardClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isPlaying) {
            // The jump is capped at playEndPos, e.g. at 58000 ms with an end of 60000 the player
            // seeks to 60000.
            int newPos = this.activity.mediaPlayer.getCurrentPosition() + 5000;
            if (newPos > this.activity.playEndPos) {
                newPos = this.activity.playEndPos;
            }
            this.activity.mediaPlayer.seekTo(newPos);
            return;
        }
        // onMarkerFocus receives the end marker after it has taken focus.
        this.activity.endMarker.requestFocus();
        this.activity.onMarkerFocus(this.activity.endMarker);
    }
}
