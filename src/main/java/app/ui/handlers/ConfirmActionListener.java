/*
 * Confirm button of a delete prompt: it deletes the named audio file through AudioFileUtils,
 * reloads the host's file list, then closes the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public class ConfirmActionListener implements View.OnClickListener {

    public final FilePickerActivity host;
    public final String name;
    public final Dialog dialog;

    public ConfirmActionListener(FilePickerActivity host, String name, Dialog dialog) {
        this.host = host;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AudioFileUtils.deleteAudioFile(host, name);
        // The list is reloaded after the delete so the removed file no longer shows.
        host.refreshFiles();
        dialog.dismiss();
    }
}
