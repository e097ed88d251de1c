/*
 * Click handler that closes the dialog it was built with and does nothing else, so the screen
 * behind it stays as it is.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MetaInputActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(MetaInputActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
