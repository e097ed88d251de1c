/*
 * Deletes the file of the last tapped row once the user confirms.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;

public class DeleteConfirmClickListener implements View.OnClickListener {
    public final DeleteClickListener deleteListener;
    public final Dialog dialog;

    public DeleteConfirmClickListener(DeleteClickListener deleteListener, Dialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses the index that ItemClickListener stored on tap. The file leaves disk and the media
        // store first, then its entry leaves items and the adapter is notified, so later rows
        // shift down by one.
        deleteListener.itemListener.fragment.deleteAudioFile(deleteListener.itemListener.fragment.items.get(deleteListener.itemListener.fragment.selectedPosition).path.toString());
        dialog.dismiss();
        deleteListener.itemListener.fragment.items.remove(deleteListener.itemListener.fragment.selectedPosition);
        deleteListener.itemListener.fragment.adapter.notifyDataSetChanged();
    }
}
