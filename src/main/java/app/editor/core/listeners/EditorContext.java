/*
 * Decodes the editor's audio file with SoundFile.create on a background thread, passing the
 * listener along for progress, then posts the next step to the activity's handler. A null result
 * dismisses the loading dialog and posts UnsupportedExtensionRunnable. Otherwise the dialog is
 * dismissed, and startedLoading decides between posting DeferredRunnable and finishing the
 * activity. Any exception dismisses the dialog, clears infoText and posts a read-error message.
 */
package app.editor.core.listeners;

import app.audio.SoundFile;
import app.editor.listeners.DeferredRunnable;
import app.editor.listeners.ProgressListener;
import app.editor.listeners.UnsupportedExtensionRunnable;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Decodes the editor's file on its own thread, then hands the result to the activity's handler.
 */
public class EditorContext extends Thread {
    public final RingdroidEditActivity activity;
    public final ProgressListener listener;

    public EditorContext(RingdroidEditActivity activity, ProgressListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // soundFile is stored on the activity before anything is posted, so the posted
            // runnables find it already set.
            activity.soundFile = SoundFile.create(activity.audioFile.getAbsolutePath(), listener);
            if (activity.soundFile == null) {
                activity.loadingDialog.dismiss();
                activity.handler.post(new UnsupportedExtensionRunnable(this));
                return;
            }
            activity.loadingDialog.dismiss();
            // startedLoading is false after the loading dialog is cancelled; the activity then
            // closes instead of finishing the load.
            if (activity.startedLoading) {
                activity.handler.post(new DeferredRunnable(this));
            } else {
                activity.finish();
            }
        } catch (final Exception e) {
            try {
                activity.loadingDialog.dismiss();
                e.printStackTrace();
                activity.infoText.setText("");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The error message is shown through the handler rather than from this worker thread;
            // e is final so the runnable can capture it.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.showReadError("ReadError", activity.getResources().getText(R.string.read_error), e);
                }
            });
        }
    }
}
