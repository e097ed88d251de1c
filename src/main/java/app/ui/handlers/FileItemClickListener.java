/*
 * Handles a tap on an entry in the file picker's list. A folder becomes the picker's current
 * folder: it is saved to settings, shown in the path label, and the list is reloaded. A file is
 * first probed as audio, through a muted MediaPlayer for its duration and MediaMetadataRetriever
 * for its MIME type. Depending on the static ListActivity.operation, it is then returned to the
 * caller as the "file_path" result and the picker finishes. Any failure while probing ends in the
 * corrupt-file toast.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

import java.io.File;

public class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final FilePickerActivity browser;

    public FileItemClickListener(FilePickerActivity activity) {
        this.browser = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        File file;
        // On API 24 and above the "/storage/emulated" entry is swapped for the external storage
        // directory, so tapping it opens the user's storage; ParentDirClickListener maps the other
        // way when going up.
        String file2 = this.browser.visibleFiles.get(i).toString();
        if (this.browser.sdkVersion < 24) {
            file = this.browser.visibleFiles.get(i);
        } else if (file2.equals("/storage/emulated")) {
            file = Environment.getExternalStorageDirectory();
        } else {
            file = this.browser.visibleFiles.get(i);
        }
        if (file.isFile()) {
            try {
                Intent result = new Intent();
                String path = file.getAbsolutePath();

                // The player is started muted and stopped at once only to read the duration in
                // milliseconds; MediaPlayer.create returns null for files it cannot play, and the
                // resulting exception reaches the catch below.
                MediaPlayer player = MediaPlayer.create(this.browser, Uri.parse(path));
                player.setVolume(0f, 0f);
                player.start();
                long duration = player.getDuration();
                player.stop();
                player.release();

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                boolean isValidAudio;
                try {
                    // A file counts as audio only if it plays longer than 500 ms and its MIME type
                    // contains "audio"; a null MIME type throws and is treated as a corrupt file.
                    retriever.setDataSource(file.toString());

                    // Check if file is valid audio
                    isValidAudio = duration > 500 && 
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE).contains("audio");
                } finally {
                    retriever.release();
                }

                if (!isValidAudio) {
                    Toast.makeText(browser, R.string.crrupted_file_msg, Toast.LENGTH_LONG).show();
                    return;
                }

                // Handle different operations
                if (ListActivity.operation.equals("trim")) {
                    // Trimming only accepts these extensions
                    String extension = path.trim().substring(path.trim().lastIndexOf(".") + 1, path.trim().length());
                    // The extension is everything after the last dot, e.g. "/x/song.m4a" gives
                    // "m4a"; a path with no dot yields the whole path, which matches none of these
                    // values.
                    if (extension.equals("3gpp") || extension.equals("3gp") || extension.equals("mp3") || extension.equals("aac")
                            || extension.equals("amr") || extension.equals("m4a") || extension.equals("wav")) {
                        result.putExtra("file_path", file.getAbsolutePath());
                        browser.setResult(Activity.RESULT_OK, result);
                        browser.finish();
                    } else {
                        Toast.makeText(browser, R.string.msg_when_audioformat_not_support, Toast.LENGTH_SHORT).show();
                    }
                } else if (ListActivity.operation.equals("add") || 
                           ListActivity.operation.equals("convertformate") || 
                           ListActivity.operation.equals("metadata") || 
                           ListActivity.operation.equals("mixing")) {
                    // These operations accept any file that passed the audio check; for any other
                    // operation value the tap does nothing and the picker stays open.
                    result.putExtra("file_path", file.getAbsolutePath());
                    browser.setResult(Activity.RESULT_OK, result);
                    browser.finish();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(browser, R.string.crrupted_file_msg, Toast.LENGTH_LONG).show();
            }
        } else {
            // The folder is kept both in currentFolder and in settings; the root "/" hides the
            // path label instead of showing it.
            this.browser.currentFolder = file;
            this.browser.settings.setFilePath(this.browser.currentFolder.toString());
            
            if (this.browser.currentFolder.toString().equals("/")) {
                this.browser.pathText.setVisibility(View.GONE);
            } else {
                this.browser.pathText.setVisibility(View.VISIBLE);
                this.browser.pathText.setText(this.browser.currentFolder.toString());
            }

            this.browser.refreshFiles();
        }
    }
}
