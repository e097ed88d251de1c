/*
 * View click handler that only dismisses the dialog given at construction; it touches nothing in
 * the activity.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
