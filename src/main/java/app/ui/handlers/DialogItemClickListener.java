/*
 * Click handler for an entry in a dialog. It first dismisses the dialog, then asks the owning
 * adapter to show details for the item name and index stored when the handler was made.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public class DialogItemClickListener implements View.OnClickListener {
    public final AudioListAdapter owner;
    public final Dialog dialog;
    public final String itemName;
    public final int index;

    public DialogItemClickListener(AudioListAdapter owner, Dialog dialog, String itemName, int index) {
        this.owner = owner;
        this.dialog = dialog;
        this.itemName = itemName;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.showFileDetails(itemName, index);
    }
}
