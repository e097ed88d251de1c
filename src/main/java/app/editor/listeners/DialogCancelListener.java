package app.editor.listeners;

import android.content.DialogInterface;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final RingdroidEditActivity activity;
    public DialogCancelListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Once this flag is cleared, ProgressListener.updateProgress returns false, because it reports
        // this flag.
        activity.startedLoading = false;
    }
}
