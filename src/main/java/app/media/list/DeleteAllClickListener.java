/*
 * Handles the delete-all entry of the item action dialog. It closes that dialog and opens a
 * confirmation dialog showing the delete-all message. That dialog's OK button goes to
 * DeleteAllConfirmClickListener and its cancel button to CancelClickListener. The stored
 * ItemClickListener is how the confirm step reaches the fragment.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;

public class DeleteAllClickListener implements View.OnClickListener {
    public final ItemClickListener itemListener;
    public final Dialog dialog;

    public DeleteAllClickListener(ItemClickListener itemListener, Dialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The field dialog is the action dialog being closed; the local dialog declared next
        // shadows it and is the confirmation dialog handed to both buttons.
        dialog.dismiss();
        Dialog dialog = new Dialog(itemListener.fragment.getActivity(), R.style.CustomStyle);
        // Feature 1 is Window.FEATURE_NO_TITLE, so only the layout's own content shows.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.fragment_delete_alert);
        Button ok = (Button) dialog.findViewById(R.id.cf_ok);
        Button cancel = (Button) dialog.findViewById(R.id.cf_cancel);
        ((TextView) dialog.findViewById(R.id.delete_msg)).setText(R.string.delete_all_file_text);
        ok.setOnClickListener(new DeleteAllConfirmClickListener(this, dialog));
        cancel.setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }
}
