/*
 * Starts the system contact picker from the fragment with request code 22, so the result returns
 * to AudioListFragment.onActivityResult, which applies the tapped file as the picked contact's
 * ringtone.
 */
package app.media.list;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

public class PickContactClickListener implements View.OnClickListener {
    public final ItemClickListener itemListener;
    public final Dialog dialog;

    public PickContactClickListener(ItemClickListener itemListener, Dialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        itemListener.fragment.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 22);
        dialog.dismiss();
    }
}
