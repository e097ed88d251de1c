package app.split;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;

import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.SplitAudio.SplitProcess;

/**
 * After the media scanner finishes a file, reloads the shared track list through MainActivity's
 * static instance so the list includes the newly scanned file. The path and URI arguments are not
 * read.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener(SplitProcess ctx) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
    }
}
