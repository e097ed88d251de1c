/*
 * Progress callback for decoding that moves the progress dialog at most once per 100 ms and
 * returns isLoading to the caller.
 */
package app.edit.listeners;

import android.app.ProgressDialog;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;
import app.audio.SoundFile;

public class ProgressUpdateListener implements SoundFile.ProgressListener {
    public final RingdroidEditActivity activity;

    public ProgressUpdateListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    public boolean updateProgress(double fractionComplete) {
        long now = System.currentTimeMillis();
        // loadStartTime also serves as the time of the last update.
        if (now - this.activity.loadStartTime > 100) {
            ProgressDialog progressDialog = this.activity.progressDialog;
            // The fraction is scaled to the dialog's maximum, e.g. a max of 100 and 0.42 give 42.
            progressDialog.setProgress((int) (((double) progressDialog.getMax()) * fractionComplete));
            this.activity.loadStartTime = now;
        }
        return this.activity.isLoading;
    }
}
