/*
 * Positive button of the merge naming dialog. It reads the typed name, stores the typeLabels entry
 * picked by ListActivity.mixState in RingdroidEditActivity.savedName, and rejects a name that is
 * empty or starts with a dot. If a merged file with that name exists, it opens a confirm dialog
 * wired to MergeConfirmListener and DismissClickListener. Otherwise it gathers each cached track's
 * extension, path and sample rate, starts the servicestart service with the "merge" or "dmerge"
 * flag, resets the shared lists and finishes the activity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaExtractor;
import android.os.Build;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.MergeActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MergeDialogClickListener implements DialogInterface.OnClickListener {
    public final MergeButtonClickListener owner;

    public MergeDialogClickListener(MergeButtonClickListener mergeButtonClickListener) {
        this.owner = mergeButtonClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The name is trimmed before the checks, so a name made only of spaces counts as empty.
        owner.activity.currentName = owner.activity.nameEdit.getText().toString().trim();
        RingdroidEditActivity.savedName = null;
        // mixState is used directly as the index, so an out-of-range value throws here, before any
        // name check runs.
        RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];

        if (owner.activity.currentName.length() <= 0) {
            Toast.makeText(owner.activity, R.string.filename_input_alert, Toast.LENGTH_LONG).show();
        } else if (owner.activity.currentName.charAt(0) == '.') {
            Toast.makeText(owner.activity, R.string.filename_special_char_alert, Toast.LENGTH_SHORT).show();
        } else if (MainActivity.fileExists("Merged", owner.activity.currentName)) {
            final Dialog dialog = new Dialog(owner.activity, R.style.CustomStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert);

            Button ok = (Button) dialog.findViewById(R.id.cf_ok);
            Button cancel = (Button) dialog.findViewById(R.id.cf_cancel);

            ok.setOnClickListener(new MergeConfirmListener(this, dialog));
            cancel.setOnClickListener(new DismissClickListener(this, dialog));

            dialog.show();
        } else {
            owner.activity.checkFreeSpace();
            // Without enough space, the click returns before reading any track or starting the
            // service.
            if (!owner.activity.hasEnoughSpace) return;

            String extstring = "";
            int sampleRate = 0;
            // On Jelly Bean and above, each track's rate from its first format goes into
            // selectedIndices, and index 0's rate becomes the reference; a failed open or read
            // adds no rate. The extension and the path are then appended to selectedFiles and
            // fileNames.
            for (int index = 0; index < AudioFileUtils.cachedTracks.size(); index++) {
                AudioTrack device = AudioFileUtils.cachedTracks.get(index);
                String fpath = device.path;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    MediaExtractor songextractor = new MediaExtractor();
                    try {
                        songextractor.setDataSource(fpath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        int samplerate = songextractor.getTrackFormat(0).getInteger(
                                android.media.MediaFormat.KEY_SAMPLE_RATE);

                        owner.activity.selectedIndices.add(samplerate);
                        if (index == 0) {
                            sampleRate = samplerate;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    songextractor.release();
                }
                String extn = fpath.trim().substring(fpath.trim().lastIndexOf(".") + 1, fpath.trim().length());

                owner.activity.selectedFiles.add(extn);
                owner.activity.fileNames.add(fpath);

                if (index == 0) {
                    extstring = extn;
                }
            }

            try {
                // Stops at the first mismatch against the first track: a differing extension
                // clears pendingPick and a differing rate clears isFirstRun. For example, mp3,
                // mp3, wav clears pendingPick at index 2.
                for (int index = 0; index < owner.activity.selectedFiles.size(); index++) {
                    if (!owner.activity.selectedFiles.get(index).equals(extstring)) {
                        owner.activity.pendingPick = false;
                        break;
                    }

                    // If a failed read left selectedIndices shorter, get throws, and the catch
                    // below treats that as a rate mismatch by clearing isFirstRun.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                            && sampleRate != owner.activity.selectedIndices.get(index)) {
                        owner.activity.isFirstRun = false;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                owner.activity.isFirstRun = false;
            }
            Intent startserviceintent;
            // The list-file "merge" needs every track to share the first one's extension and rate,
            // and position to be "0"; every other case sends the paths with "dmerge".
            if (owner.activity.pendingPick && owner.activity.position.equals("0") && owner.activity.isFirstRun) {
                for (int index = 0; index < AudioFileUtils.cachedTracks.size(); index++) {
                    try {
                        String fpath = AudioFileUtils.cachedTracks.get(index).path;
                        // Copy a file whose path holds a quote to a path without it
                        if (fpath.contains("'")) {
                            File f2c = new File(fpath);
                            // Each single quote becomes "1", so it's.mp3 is copied to it1s.mp3 and
                            // the list line points at the copy.
                            fpath = fpath.replace("'", "1");
                            File copytor = new File(fpath);
                            MainActivity.instance.copyFile(f2c, copytor);
                        }
                        // If copying fails, this track's line is skipped in the list text, but its
                        // path stays in fileNames.
                        owner.activity.outputPath += "file '" + fpath + "'\n";
                        MergeActivity.writeToFile(owner.activity.outputPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                startserviceintent = new Intent(owner.activity, servicestart.class);

                startserviceintent.putExtra("filepath", "" + MergeActivity.getAudioListPath());
                startserviceintent.putExtra("song_name", owner.activity.currentName);
                startserviceintent.putExtra("flag", "merge");
                startserviceintent.putExtra("mext", extstring);
                startserviceintent.putStringArrayListExtra("audiolist", (ArrayList<String>) owner.activity.fileNames);
                owner.activity.startService(startserviceintent);

                owner.activity.fileNames.clear();
                AudioFileUtils.cachedTracks.clear();
                owner.activity.outputPath = null;
                owner.activity.finish();
            } else {
                startserviceintent = new Intent(owner.activity, servicestart.class);

                startserviceintent.putStringArrayListExtra("audiolist", (ArrayList<String>) owner.activity.fileNames);
                startserviceintent.putExtra("transition", owner.activity.position);
                startserviceintent.putExtra("outputpath", owner.activity.currentName);
                startserviceintent.putExtra("flag", "dmerge");
                owner.activity.startService(startserviceintent);

                owner.activity.fileNames.clear();
                AudioFileUtils.cachedTracks.clear();
                owner.activity.outputPath = null;
                owner.activity.selectedIndices.clear();
                owner.activity.finish();
            }


            // Reached on both paths, after the activity has been told to finish.
            dialogInterface.dismiss();
        }
    }
}
