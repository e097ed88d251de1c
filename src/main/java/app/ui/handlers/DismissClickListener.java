/*
 * Cancel button of the duplicate-name dialog built by MergeDialogClickListener: it only closes
 * that dialog, and the owner argument is not stored.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(MergeDialogClickListener mergeDialogClickListener, Dialog onDuplicateDetectedDialog) {
        this.dialog = onDuplicateDetectedDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
