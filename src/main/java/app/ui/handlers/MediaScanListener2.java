/*
 * Scan-completion callback whose body is empty, so a finished media scan reported to it triggers
 * no further work.
 */
package app.ui.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.download.freevideotomp3.audioconvert.MetaInputActivity;

public class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener2(MetaInputActivity metaInputActivity) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }

}
