/*
 * Receives media scanner completion callbacks and does nothing with them.
 */
package app.ui.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener{
    @Override
    public void onScanCompleted(String path,Uri uri){

    }
}
