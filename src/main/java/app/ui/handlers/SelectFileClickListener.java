/*
 * Handles the file dialog option that leads to deletion: it dismisses the dialog and opens the
 * picker's delete dialog unless the file is already in use. In "mixing" it refuses files matching
 * ListActivity.firstSong or secondSong. In "add" it refuses files matching any entry of
 * AudioFileUtils.cachedTracks, showing an alert instead. Other operations go straight to the
 * delete dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

public class SelectFileClickListener implements View.OnClickListener {
    public final FilePickerActivity activity;
    public final Dialog dialog;
    public final String path;

    public SelectFileClickListener(FilePickerActivity activity2, Dialog dialog2, String str) {
        this.activity = activity2;
        this.dialog = dialog2;
        this.path = str;
    }

    @Override
    public void onClick(View view) {
        boolean flag = true;
        this.dialog.dismiss();


        if (ListActivity.operation.equals("mixing")) {
            String outputPath = path;
            // Known storage roots are replaced with "/" so the same file matches under another
            // root: "/storage/emulated/0/Music/a.mp3" becomes "/Music/a.mp3", which is contained
            // in "/sdcard/Music/a.mp3".
            String[] sdcardPrefixes = new String[]{"/storage/emulated/legacy/", "/storage/emulated/0/", "/storage/sdcard0/", "/sdcard/"};
            for (int i = 0; i < sdcardPrefixes.length; i++) {
                if (path.contains(sdcardPrefixes[i])) {
                    outputPath = outputPath.replace(sdcardPrefixes[i], "/");
                }
            }
            // The match is a substring test, so a song path counts as in use whenever it contains
            // the shortened path.
            if (ListActivity.firstSong != null && ListActivity.firstSong.path.contains(outputPath)) {
                Toast.makeText(activity, R.string.slect_mix_after_delete_alert, Toast.LENGTH_LONG).show();
            } else if (ListActivity.secondSong == null || !ListActivity.secondSong.path.contains(outputPath)) {
                activity.showDeleteDialog(path);
            } else {
                Toast.makeText(activity, R.string.slect_mix_after_delete_alert, Toast.LENGTH_LONG).show();
            }
        } else if (ListActivity.operation.equals("add")) {
            String outputPath = path;
            String[] sdcardPrefixes = new String[]{"/storage/emulated/legacy/", "/storage/emulated/0/", "/storage/sdcard0/", "/sdcard/"};
            for (int i = 0; i < sdcardPrefixes.length; i++) {
                if (path.contains(sdcardPrefixes[i])) {
                    outputPath = outputPath.replace(sdcardPrefixes[i], "/");
                }
            }
            // flag turns false on the first match, which shows the alert once and skips the delete
            // dialog.
            for (int i = 0; i < AudioFileUtils.cachedTracks.size(); i++) {
                if (AudioFileUtils.cachedTracks.get(i).path.contains(outputPath)) {
                    Toast.makeText(activity, R.string.slect_merge_after_delete_alert, Toast.LENGTH_LONG).show();
                    flag = false;
                    break;
                }
            }
            if (flag) {
                activity.showDeleteDialog(path);
            }
        } else {
            activity.showDeleteDialog(path);
        }
    }
}
