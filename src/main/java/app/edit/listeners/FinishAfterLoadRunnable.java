/*
 * Posted by LoadSoundFileThread through the activity's handler to run finishLoad() once decoding
 * succeeds.
 */
package app.edit.listeners;

public class FinishAfterLoadRunnable implements Runnable {
    public final LoadSoundFileThread owner;

    public FinishAfterLoadRunnable(LoadSoundFileThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.finishLoad();
    }
}
