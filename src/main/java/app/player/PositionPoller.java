package app.player;

/**
 * Task that the scheduler runs once per second. It sends the player's current position to the
 * callback only while playback is running, so nothing is sent while paused. It runs on the
 * executor thread, not the UI thread.
 */
public class PositionPoller implements Runnable {
    public final PlayerController controller;

    public PositionPoller(PlayerController c) {
        controller = c;
    }

    @Override
    public void run() {
        if (controller.player != null && controller.player.isPlaying()) {
            int position = controller.player.getCurrentPosition();
            if (controller.callback != null) controller.callback.onPosition(position);
        }
    }
}
