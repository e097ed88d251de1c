/*
 * Posted by LoadSoundFileThread when decoding throws; it passes the read-error text and the caught
 * exception to the activity's showReadError.
 */
package app.edit.listeners;

import com.download.freevideotomp3.audioconvert.R;

public class LoadErrorRunnable implements Runnable {
    public final LoadSoundFileThread owner;
    public final Exception exception;

    public LoadErrorRunnable(LoadSoundFileThread owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.owner.activity.showReadError("ReadError", this.owner.activity.getResources().getText(R.string.read_error), this.exception);
    }
}
