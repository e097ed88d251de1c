/*
 * Closes the single-file delete confirmation without deleting anything; of its constructor
 * arguments, only the dialog is kept.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;

public class DeleteCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteCancelClickListener(DeleteClickListener deleteListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
