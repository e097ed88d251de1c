/*
 * Cancel handler for the overwrite dialog from MixOkClickListener: it closes only that dialog,
 * leaving the file-name dialog open.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(MixOkClickListener mixOkClickListener, Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
