/*
 * Runnable that calls updateProgress on the list screen it was created with, each time it runs.
 */
package app.ui.handlers;

import com.download.freevideotomp3.audioconvert.ListActivity;

public class RefreshRunnable implements Runnable {
    public final ListActivity activity;

    public RefreshRunnable(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress();
    }
}
