/*
 * Dismisses the dialog it is attached to, whichever button was pressed; the constructor argument
 * is not kept.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public class DismissClickListener3 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public DismissClickListener3(MixSaveClickListener mixSaveClickListener) {
    }
}
