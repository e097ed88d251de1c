/*
 * Shows the activity's read-error message for a failed player load, built from the read_error
 * string resource and the IOException caught by PlayerLoaderThread; the activity is reached
 * through the loader.
 */
package app.editor.listeners;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

import java.io.IOException;

public class ReadErrorRunnable implements Runnable {
    public final PlayerLoaderThread loader;
    public final IOException error;
    public ReadErrorRunnable(PlayerLoaderThread loader, IOException error) {
        this.loader = loader;
        this.error = error;
    }
    @Override
    public void run() {
        RingdroidEditActivity activity = loader.activity;
        activity.showReadError("ReadError", activity.getResources().getText(R.string.read_error), error);
    }
}
