/*
 * View click handler that closes the given dialog; the FilePickerActivity argument is not kept.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

// Only dismisses the dialog.
public class DismissDialogClickListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogClickListener2(FilePickerActivity host, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
