/*
 * Receives media scan completions and does nothing with them.
 */
package app.audio.merge;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elvania.ffmpeg.progressShowActivity;

/**
 * Media scan completion listener that ignores the result.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * The activity argument is not stored or used.
     */
    public MediaScanListener(progressShowActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
