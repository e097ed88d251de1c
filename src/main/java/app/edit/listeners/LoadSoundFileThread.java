/*
 * Decodes the editor's audio file into a SoundFile off the main thread, reporting progress through
 * the listener passed in. It then hands control back to the activity by posting one of three
 * runnables to its handler, or by finishing the activity.
 */
package app.edit.listeners;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;
import app.audio.SoundFile;

public class LoadSoundFileThread extends Thread {
    public final RingdroidEditActivity activity;
    public final SoundFile.ProgressListener listener;

    public LoadSoundFileThread(RingdroidEditActivity activity, SoundFile.ProgressListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.activity.soundFile = SoundFile.create(this.activity.audioFile.getAbsolutePath(), this.listener);
            // A null result is treated as an unsupported format.
            if (this.activity.soundFile == null) {
                this.activity.progressDialog.dismiss();
                String[] components = this.activity.audioFile.getName().toLowerCase().split("\\.");
                this.activity.handler.post(new UnsupportedExtensionRunnable(this));
                return;
            }
            this.activity.progressDialog.dismiss();
            // ProgressCancelListener clears isLoading when the progress dialog is cancelled, so a
            // cancelled load finishes the activity instead of completing the load.
            if (this.activity.isLoading) {
                this.activity.handler.post(new FinishAfterLoadRunnable(this));
            } else {
                this.activity.finish();
            }
        } catch (Exception e) {
            // Failures during this cleanup are caught, so the error runnable below is still
            // posted.
            try {
                this.activity.progressDialog.dismiss();
                e.printStackTrace();
                this.activity.infoText.setText("");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.activity.handler.post(new LoadErrorRunnable(this, e));
        }
    }
}
