/*
 * Cleanup run for MainActivity: it reloads the audio list, deletes temp files, then empties the
 * app temp directory and the hidden ".videdit" folder on external storage. For each file in that
 * folder it deletes the file and removes its row from the MediaStore images table by its "_data"
 * path. It then rescans the path so the media index drops it.
 */
package app.ui.handlers;

import android.os.Environment;
import android.provider.MediaStore;

import com.download.freevideotomp3.audioconvert.MainActivity;

import java.io.File;

public class TempCleanupTask implements Runnable {
    public final MainActivity mainActivity;

    public TempCleanupTask(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;
    }

    @Override
    public void run() {
        this.mainActivity.loadAudioList();
        this.mainActivity.deleteTempFiles();
        try {
            AudioFileUtils.deleteDirectoryContents(MainActivity.instance, AudioFileUtils.getTempDirectory());
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/.videdit");
            if (file.isDirectory()) {
                String[] list = file.list();
                for (String file2 : list) {
                    // Each file has its own catch, so one failure does not stop the rest of the
                    // loop.
                    try {
                        File existMouseEventNeedDeleteFile = new File(file, file2);
                        existMouseEventNeedDeleteFile.delete();
                        MainActivity.instance.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{existMouseEventNeedDeleteFile.toString()});
                        this.mainActivity.scanMediaFile(existMouseEventNeedDeleteFile.toString());
                    } catch (Exception unused) {
                    }
                }
            }
        } catch (Exception unused2) {
        }
    }
}
