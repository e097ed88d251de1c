package app.ui.handlers;

import android.content.DialogInterface;

import com.download.freevideotomp3.audioconvert.ListActivity;

/**
 * Dismisses the {@link DialogInterface} when its button is clicked.
 */
public class DismissOnClickListener implements DialogInterface.OnClickListener {
    /**
     * The owner activity is accepted but never stored or used.
     */
    public DismissOnClickListener(ListActivity owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
