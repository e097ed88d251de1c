/*
 * Skips playback forward by five seconds while playing, or moves focus to the end marker when
 * playback is stopped.
 */
package app.editor.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class SeekForwardClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public SeekForwardClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View sender) {
        if (activity.isPlaying) {
            int newPos = activity.mediaPlayer.getCurrentPosition() + 5000;
            int limit = activity.playEndPos;
            // Clamped to playEndPos so the skip never passes the play end position: at 58000 ms
            // with an end of 60000, 63000 becomes 60000.
            if (newPos > limit)
                newPos = limit;

            activity.mediaPlayer.seekTo(newPos);
        }
        else {
            // When not playing, moves focus to the end marker and scrolls it to the centre.
            activity.endMarker.requestFocus();
            activity.onMarkerFocus(activity.endMarker);
        }
    }
}
