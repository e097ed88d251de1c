/*
 * When a media scan finishes, logs the stored filePath and replaces the shared static
 * AudioFileUtils.trackList with all tracks found via MainActivity.instance.
 */
package app.audio.merge;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.MainActivity;

import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;
import app.common.text.util.TextBuilder;

public class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final String filePath;

    public ScanCompletionListener(servicestart service, String filePath) {
        this.filePath = filePath;
    }

    /**
     * The scanner's path and uri arguments are ignored; the log uses the path given at
     * construction.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.e("trim", TextBuilder.create("scanc").append(this.filePath).toString());
        // Reload the track list once the new file is indexed
        AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
    }
}
