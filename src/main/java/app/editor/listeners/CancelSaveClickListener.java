package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Reached ONLY when the user doesn't want to overwrite
 * an existing file.
 */
public class CancelSaveClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelSaveClickListener(SaveFileClickListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the overwrite prompt; nothing is saved and no service starts.
        this.dialog.dismiss();
    }
}
