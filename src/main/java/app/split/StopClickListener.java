package app.split;

import android.view.View;

import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;

/**
 * Stop button handler for the split screen. It stops and releases the player if there is one,
 * removes the pending progress runnable from the activity's handler, and then finishes the
 * activity.
 */
public class StopClickListener implements View.OnClickListener {
    public final SpliteAudioActivity activity;

    public StopClickListener(SpliteAudioActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.mediaPlayer != null) {
                // Both branches stop and then release. An exception is printed, so the handler
                // cleanup and finish below still run.
                if (activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.stop();
                    activity.mediaPlayer.release();
                } else {
                    activity.mediaPlayer.stop();
                    activity.mediaPlayer.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the runnable before finishing keeps scheduled progress work from running after
        // the screen closes.
        activity.handler.removeCallbacks(activity.progressRunnable);
        activity.finish();
    }

}
