/*
 * Closes the given dialog when the clicked view is pressed; the activity argument is accepted but
 * not kept.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.download.freevideotomp3.audioconvert.ListActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(ListActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
