/*
 * Media scanner callback that rebuilds the shared AudioFileUtils.trackList from all tracks after
 * each finished scan.
 */
package app.ui.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.download.freevideotomp3.audioconvert.MainActivity;

// Scan-completed callback that reloads the track list.
public class MediaScanListener3 implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener3(MainActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Path and uri are ignored, and the static MainActivity.instance is used instead of the
        // constructor argument.
        AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
    }
}
