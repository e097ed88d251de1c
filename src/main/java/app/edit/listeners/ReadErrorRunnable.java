/*
 * Posted by DecodeThread when preparing the media player throws IOException; it passes the
 * read-error text and that exception to the activity's showReadError.
 */
package app.edit.listeners;

import com.download.freevideotomp3.audioconvert.R;

import java.io.IOException;

public class ReadErrorRunnable implements Runnable {
    public final DecodeThread owner;
    public final IOException exception;

    public ReadErrorRunnable(DecodeThread owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.owner.activity.showReadError("ReadError", this.owner.activity.getResources().getText(R.string.read_error), this.exception);
    }
}
