package app.editor.core.listeners;

import android.content.DialogInterface;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Dialog button that closes the editor.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final RingdroidEditActivity activity;

    public OkClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
