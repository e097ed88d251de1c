/*
 * Closes the dialog whose button was pressed; the constructor argument is ignored.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(MergeButtonClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
    }
}
