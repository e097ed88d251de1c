/*
 * Cancelling the loading progress dialog clears isLoading. ProgressUpdateListener returns that
 * flag to SoundFile, and LoadSoundFileThread checks it to finish the activity.
 */
package app.edit.listeners;

import android.content.DialogInterface;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final RingdroidEditActivity activity;

    public ProgressCancelListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.isLoading = false;
    }
}
