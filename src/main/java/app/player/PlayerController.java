package app.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the shared playback state: the MediaPlayer, callback, path, scheduler and position task.
 * Listeners read and replace these directly through the public fields.
 */
public final class PlayerController implements PlayerContract {
    public MediaPlayer player;
    public PlayerCallback callback;
    public String path;
    public ScheduledExecutorService scheduler;
    public Runnable positionTask;

    public PlayerController(Context ctx) {
        ctx.getApplicationContext();
    }

    /**
     * The status text is dropped without notice when no callback is set.
     */
    public void notifyStatus(String status) {
        if (callback != null) callback.onStatus(status);
    }
}
