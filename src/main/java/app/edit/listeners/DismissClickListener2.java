/*
 * Cancel handler for the overwrite confirmation dialog; it closes that dialog and ignores the
 * FilenameConfirmListener passed in.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener2(FilenameConfirmListener activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
