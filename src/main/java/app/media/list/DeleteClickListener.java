/*
 * Handles the delete entry of the item action dialog by closing it and showing a confirmation
 * dialog. OK leads to DeleteConfirmClickListener, which deletes the item at
 * fragment.selectedPosition, and cancel leads to DeleteCancelClickListener.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.download.freevideotomp3.audioconvert.R;

public class DeleteClickListener implements View.OnClickListener {
    public final ItemClickListener itemListener;
    public final Dialog dialog;

    public DeleteClickListener(ItemClickListener itemListener, Dialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The local dialog shadows the field, which is the action dialog already dismissed. Unlike
        // the delete-all path, this code does not change the message text, so the layout's own
        // text is shown.
        Dialog dialog = new Dialog(itemListener.fragment.getActivity(), R.style.CustomStyle);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.fragment_delete_alert);
        Button cancelbtn = (Button) dialog.findViewById(R.id.cf_cancel);
        Button btn = (Button) dialog.findViewById(R.id.cf_ok);
        btn.setOnClickListener(new DeleteConfirmClickListener(this, dialog));
        cancelbtn.setOnClickListener(new DeleteCancelClickListener(this, dialog));
        dialog.show();
    }
}
