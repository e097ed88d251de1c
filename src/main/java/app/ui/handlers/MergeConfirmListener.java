/*
 * OK button of the "name already exists" dialog; it starts a merge under the name already typed.
 * After the free-space check it records each cached track's extension, path and sample rate on the
 * activity and compares every track with the first. It then starts the servicestart service with
 * the "merge" flag and a list file, or with the "dmerge" flag. Finally it clears the shared track
 * list, finishes the activity and closes the dialog.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.MergeActivity;

import java.io.IOException;
import java.util.ArrayList;

public class MergeConfirmListener implements View.OnClickListener {
    public final MergeDialogClickListener owner;
    public final DialogInterface dialog;

    public MergeConfirmListener(MergeDialogClickListener mergeDialogClickListener, DialogInterface dialog) {
        this.owner = mergeDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(16)
    public void onClick(View v) {
        // hasEnoughSpace is read right after this call; when it is false, the click does nothing
        // at all.
        owner.owner.activity.checkFreeSpace();
        if (owner.owner.activity.hasEnoughSpace) {
            int intex;
            int sampleRate = 0;
            String extstring = "";
            // For each track, in order, the extension goes to selectedFiles and the path to
            // fileNames; the first track's extension becomes the reference.
            for (intex = 0; intex < AudioFileUtils.cachedTracks.size(); intex++) {
                AudioTrack device = AudioFileUtils.cachedTracks.get(intex);
                String fpath = device.path;
                String extn = fpath.trim().substring(fpath.trim().lastIndexOf(".") + 1, fpath.trim().length());
                owner.owner.activity.selectedFiles.add(extn);
                owner.owner.activity.fileNames.add(fpath);
                if (intex == 0) {
                    extstring = extn;
                }
                // Rates are read through MediaExtractor only on API 16 and above, from the file's
                // first track. If opening or reading fails, no rate is added, so selectedIndices
                // can end up shorter than selectedFiles.
                if (Build.VERSION.SDK_INT >= 16) {
                    MediaExtractor songextractor = new MediaExtractor();
                    try {
                        songextractor.setDataSource(fpath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        int samplerate = songextractor.getTrackFormat(0).getInteger(
                            MediaFormat.KEY_SAMPLE_RATE);

                        owner.owner.activity.selectedIndices.add(samplerate);
                        if (intex == 0) {
                            sampleRate = samplerate;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    songextractor.release();
                }
            }
            // An extension that differs from the first track's clears pendingPick; otherwise a
            // missing or differing rate clears isFirstRun. Either one sends the request down the
            // "dmerge" path, for example two mp3 files at 44100 and 48000.
            for (intex = 0; intex < owner.owner.activity.selectedFiles.size(); intex++) {
                if (!owner.owner.activity.selectedFiles.get(intex).equals(extstring)) {
                    owner.owner.activity.pendingPick = false;
                    break;
                }

                // The size check turns a missing rate into a mismatch instead of an index
                // exception.
                if (Build.VERSION.SDK_INT >= 16 && (intex >= owner.owner.activity.selectedIndices.size()
                    || sampleRate != owner.owner.activity.selectedIndices.get(intex))) {
                    owner.owner.activity.isFirstRun = false;
                    break;
                }
            }
            Intent startserviceintent;
            if (owner.owner.activity.pendingPick && owner.owner.activity.position.equals("0") && owner.owner.activity.isFirstRun) {
                intex = 0;
                while (intex < AudioFileUtils.cachedTracks.size()) {
                    AudioTrack device = AudioFileUtils.cachedTracks.get(intex);
                    String fpath = device.path;
                    if (fpath.contains("'")) {
                        Toast.makeText(owner.owner.activity.getApplicationContext(),
                            "contain", 1).show();
                    }

                    // Each path becomes a line file '...', and every single quote is written as
                    // '\'' to close, escape and reopen the quoting, so it's.mp3 becomes file
                    // 'it'\''s.mp3'. writeToFile receives the whole accumulated text after each
                    // track.
                    owner.owner.activity.outputPath += "file '" + fpath.replace("'", "'\\''") + "'\n";
                    MergeActivity.writeToFile(owner.owner.activity.outputPath);
                    intex++;
                }
                startserviceintent = new Intent(owner.owner.activity, servicestart.class);
                startserviceintent.putExtra("filepath", "" + MergeActivity.getAudioListPath());
                startserviceintent.putExtra("song_name", owner.owner.activity.currentName);
                startserviceintent.putExtra("flag", "merge");
                startserviceintent.putExtra("mext", extstring);
                startserviceintent.putStringArrayListExtra("audiolist", (ArrayList<String>) owner.owner.activity.fileNames);
                owner.owner.activity.startService(startserviceintent);
            } else {
                startserviceintent = new Intent(owner.owner.activity, servicestart.class);
                startserviceintent.putStringArrayListExtra("audiolist", (ArrayList<String>) owner.owner.activity.fileNames);
                // "dmerge" receives the position string and the typed name as the output, with no
                // list file.
                startserviceintent.putExtra("transition", owner.owner.activity.position);
                startserviceintent.putExtra("outputpath", owner.owner.activity.currentName);
                startserviceintent.putExtra("flag", "dmerge");
                owner.owner.activity.startService(startserviceintent);
            }
            // The shared lists and list text are reset after either request, so these tracks are
            // not carried into later use.
            owner.owner.activity.fileNames.clear();
            AudioFileUtils.cachedTracks.clear();
            owner.owner.activity.outputPath = null;
            owner.owner.activity.finish();
            this.dialog.dismiss();
        }
    }
}
