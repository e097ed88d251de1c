package app.editor.core.listeners;

import android.app.Dialog;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Button handler that only dismisses the dialog it was built with, as FedOkClickListener does.
 */
public class CancelMemoryClickListener extends FedOkClickListener {

    public CancelMemoryClickListener(RingdroidEditActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
