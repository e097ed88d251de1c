/*
 * Receives the media scanner's per-file completion callback and posts a ProgressRunnable to the UI
 * thread. The callback does not arrive on the UI thread, and views may be changed only there.
 */
package app.ui.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.download.freevideotomp3.audioconvert.TransparentActivity;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final TransparentActivity activity;

    public ScanCompletedListener(TransparentActivity activity) {
    this.activity = activity;
}

    @Override
    public void onScanCompleted(String path, Uri uri) {
    activity.runOnUiThread(new ProgressRunnable(this));
}
}
