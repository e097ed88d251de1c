/*
 * Closes the delete-all confirmation dialog without deleting anything; of its constructor
 * arguments, only the dialog is kept.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(DeleteAllClickListener deleteAllListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
