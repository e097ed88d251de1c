/*
 * Confirm button of a file-picker dialog: it dismisses the dialog, then asks the picker to show
 * details for the stored name and list position.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final FilePickerActivity browser;
    public final Dialog dialog;
    public final String name;
    public final int position;

    public ConfirmClickListener(FilePickerActivity activity, Dialog dialog2, String str, int i) {
        this.browser = activity;
        this.dialog = dialog2;
        this.name = str;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.browser.showFileDetails(this.name, this.position);
    }
}
