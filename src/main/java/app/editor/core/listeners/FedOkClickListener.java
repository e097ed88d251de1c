/*
 * A dialog button handler that only dismisses the dialog it was given; subclasses reuse it for
 * their own buttons.
 */
package app.editor.core.listeners;

import android.app.Dialog;
import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class FedOkClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public FedOkClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
