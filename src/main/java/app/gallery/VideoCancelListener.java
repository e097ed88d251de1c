/*
 * Dialog button handler that cancels, and so dismisses, the dialog whose button was pressed.
 */
package app.gallery;

import android.content.DialogInterface;

import com.download.freevideotomp3.MyVideoInputGallery.VideoActivity;

public class VideoCancelListener implements DialogInterface.OnClickListener {

    public VideoCancelListener(VideoActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
