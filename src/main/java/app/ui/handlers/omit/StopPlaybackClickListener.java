/*
 * Back handler of the omit screen: it stops and releases the player if one exists, drops pending
 * progress updates and finishes the activity.
 */
package app.ui.handlers.omit;

import android.view.View;

import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;

/**
 * Stops playback (if any), removes the progress callback and finishes
 * the activity.
 */
public class StopPlaybackClickListener implements View.OnClickListener {

    public final OmitAudioActivity activity;

    public StopPlaybackClickListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from stop or release is only printed, so the callback removal and finish
        // below still run.
        try {
            // stop playing sound
            if (activity.player != null) {
                if (activity.player.isPlaying()) {
                    activity.player.stop();
                    activity.player.release();
                } else {
                    activity.player.stop();
                    activity.player.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the queued progressRunnable stops further progress updates after the player has
        // been released.
        activity.handler.removeCallbacks(activity.progressRunnable);
        activity.finish();
    }
}
