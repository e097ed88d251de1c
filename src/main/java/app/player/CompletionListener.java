/*
 * Handles the end of playback. If a position scheduler is running, it shuts it down, clears the
 * shared poller fields and reports position zero. It then sends the completed status and state 3
 * to the callback and sets the play button back to its play image.
 */
package app.player;

import android.media.MediaPlayer;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;

public class CompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final PlayerController controller;

    public CompletionListener(PlayerController c) {
        controller = c;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // shutdownNow stops the once-per-second poller. A shut-down executor takes no new tasks,
        // so both fields are nulled and the next start has to create new ones.
        if (controller.scheduler != null) {
            controller.scheduler.shutdownNow();
            controller.scheduler = null;
            controller.positionTask = null;
            if (controller.callback != null) controller.callback.onPosition(0);
        }
        if (controller.callback != null)
            controller.callback.onStatus("MediaPlayer playback completed");
        if (controller.callback != null) {
            // The cast requires the callback to be an AudioActivity.UiPlaybackCallback, because
            // the button is reached through that callback's activity. Any other PlayerCallback
            // subclass would throw ClassCastException here.
            controller.callback.onState(3);
            ((AudioActivity.UiPlaybackCallback) controller.callback).activity.findViewById(R.id.button_play).setBackgroundResource(R.drawable.play);
        }
    }
}
