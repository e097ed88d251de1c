/*
 * Responds to a tap on a list row by recording the tapped item in the fragment and opening the
 * action dialog for it. selectedPosition, selectedPath and fileUri are written before the dialog
 * is built, and the six listeners it installs read those fields later, so each acts on the tapped
 * row. Each listener receives this object, through which it reaches the fragment, and the dialog,
 * so it can close it before acting.
 */
package app.media.list;

import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final AudioListFragment fragment;

    public ItemClickListener(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedPosition = position;
        try {
            int currentapiVersion = Build.VERSION.SDK_INT;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // fileUri parses the same plain path string, and Uri.parse keeps that string, so
        // fileUri.toString() gives the path back; ShareClickListener builds a File from it.
        fragment.selectedPath = fragment.items.get(fragment.selectedPosition).path;
        fragment.fileUri = Uri.parse(fragment.selectedPath);
        try {
            // Feature 1 hides the window title, and the layout supplies its own title view filled
            // in below.
            Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomStyle);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.trimfile_custome_dialog);
            LinearLayout share = (LinearLayout) dialog.findViewById(R.id.trim_dialog_share);
            LinearLayout useas = (LinearLayout) dialog.findViewById(R.id.trim_dialog_useas);
            LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.trim_dialog_delete);
            LinearLayout trim_dialog_playall = (LinearLayout) dialog.findViewById(R.id.trim_dialog_playall);
            LinearLayout trim_dialog_delete_all = (LinearLayout) dialog.findViewById(R.id.trim_dialog_deleteall);
            LinearLayout pickcontact = (LinearLayout) dialog.findViewById(R.id.trim_dialog_contact);
            TextView list_dialog_title = (TextView) dialog.findViewById(R.id.list_dialog_title);
            try {
                list_dialog_title.setText(fragment.items.get(fragment.selectedPosition).title);
            } catch (Exception e) {
                // A missing title falls back to fixed text rather than stopping the dialog from
                // opening.
                list_dialog_title.setText("Unknown Titte");
            }
            // Pick-contact launches the contact picker, whose result comes back to the fragment's
            // onActivityResult along with the fileUri set above.
            pickcontact.setOnClickListener(new PickContactClickListener(this, dialog));
            trim_dialog_playall.setOnClickListener(new PlayAudioClickListener(this, dialog));
            share.setOnClickListener(new ShareClickListener(this, dialog));
            useas.setOnClickListener(new UseAsClickListener(this, dialog));
            trim_dialog_delete_all.setOnClickListener(new DeleteAllClickListener(this, dialog));
            delete.setOnClickListener(new DeleteClickListener(this, dialog));

            dialog.show();
        } catch (Exception e) {
            // A failure while building the dialog is only logged, so the tap then shows nothing.
            e.printStackTrace();
        }
    }

}
