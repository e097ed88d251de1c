/*
 * Dialog button handler that cancels, and so dismisses, the dialog whose button was pressed.
 */
package app.gallery;

import android.content.DialogInterface;

public class MediaCancelListener implements DialogInterface.OnClickListener {

    public MediaCancelListener(MediaAdapter adapter) {

    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
