/*
 * Toggles playback from the play button, working through the PlayerController held by the
 * activity. If the player is playing, it pauses, reports state 1 and shows the play image.
 * Otherwise it starts playback, reports state 0, makes sure a single-thread scheduler runs a
 * PositionPoller every second, and shows the pause image. The scheduler and poller fields are
 * shared with CompletionListener, which tears them down when a track ends.
 */
package app.player;

import android.view.View;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PlayPauseClickListener implements View.OnClickListener {
    public final AudioActivity activity;

    public PlayPauseClickListener(AudioActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // A null player counts as not playing, so the click falls into the start branch. That
        // branch skips playback but still switches the button to the pause image.
        boolean currentlyPlaying;
        if (((PlayerController) activity.playbackController).player != null) {
            currentlyPlaying = ((PlayerController) activity.playbackController).player.isPlaying();
        } else {
            currentlyPlaying = false;
        }

        if (currentlyPlaying) {
            PlayerController controller = (PlayerController) activity.playbackController;
            if (controller.player != null && controller.player.isPlaying()) {
                controller.player.pause();
                // The state values sent are 1 on pause, 0 on start, and 3 from CompletionListener
                // when a track ends.
                if (controller.callback != null) controller.callback.onState(1);
                if (controller.callback != null) controller.callback.onStatus("playbackPause()");
            }
            // The image changes even when the inner check found nothing to pause.
            activity.findViewById(R.id.button_play).setBackgroundResource(R.drawable.play);
        } else {
            PlayerController controller = (PlayerController) activity.playbackController;
            if (controller.player != null && !controller.player.isPlaying()) {
                controller.player.start();
                if (controller.callback != null) controller.callback.onState(0);
                // Created lazily. CompletionListener nulls both fields, so the next start builds a
                // fresh scheduler and poller. A resume after a pause keeps the poller already
                // scheduled.
                if (controller.scheduler == null) {
                    controller.scheduler = Executors.newSingleThreadScheduledExecutor();
                }
                if (controller.positionTask == null) {
                    controller.positionTask = new PositionPoller(controller);
                    // Report the playback position once per second
                    controller.scheduler.scheduleAtFixedRate(controller.positionTask, 0L, 1000L, TimeUnit.MILLISECONDS);
                }
            }
            // The pause image is set whether or not the player actually started.
            activity.findViewById(R.id.button_play).setBackgroundResource(R.drawable.pause);
        }
    }
}
