/*
 * Runs when the delete-all confirmation is accepted. It deletes the file behind every non-ad entry
 * in the fragment's items, then empties the list and refreshes the adapter.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;

public class DeleteAllConfirmClickListener implements View.OnClickListener {
    public final DeleteAllClickListener deleteAllListener;
    public final Dialog dialog;

    public DeleteAllConfirmClickListener(DeleteAllClickListener deleteAllListener, Dialog dialog) {
        this.deleteAllListener = deleteAllListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            int i = 0;
            // size is read once before the loop, and deleteAudioFile does not change items, so the
            // count stays valid throughout.
            int size = deleteAllListener.itemListener.fragment.items.size();
            while (i < size) {
                // Ad rows have no file behind them
                if (!deleteAllListener.itemListener.fragment.items.get(i).selected) {
                    deleteAllListener.itemListener.fragment.deleteAudioFile(deleteAllListener.itemListener.fragment.items.get(i).path.toString());
                }
                i++;
            }
            // items is the adapter's own list, so clearing it and then notifying empties the page
            // in one step.
            deleteAllListener.itemListener.fragment.items.clear();
            deleteAllListener.itemListener.fragment.adapter.notifyDataSetChanged();
            dialog.dismiss();
        } catch (Exception e) {
            // If a deletion throws, later files are kept, items is not cleared and the dialog
            // stays open; the notify below still runs either way.
            e.printStackTrace();
        }
        deleteAllListener.itemListener.fragment.adapter.notifyDataSetChanged();
    }
}
