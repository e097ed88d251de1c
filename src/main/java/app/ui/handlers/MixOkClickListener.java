/*
 * Positive button of the save-mix dialog. It validates the typed name and asks before overwriting
 * a file already in "Mixed". Otherwise it starts the mixing service with both songs' paths,
 * volumes, trim times and mix mode, then finishes the list and mix screens. The file type label is
 * taken from ListActivity.mixState, which SpinnerSelectListener sets when the user picks a type.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Button;
import android.widget.Toast;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.MixActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class MixOkClickListener implements DialogInterface.OnClickListener {
    public final MixSaveClickListener owner;

    public MixOkClickListener(MixSaveClickListener mixSaveClickListener) {
        this.owner = mixSaveClickListener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RingdroidEditActivity.savedName = null;
        // mixState indexes typeLabels directly, so it must stay within that array's bounds.
        RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];
        // The name is trimmed before every check, so "  song " is stored and used as "song".
        owner.activity.pendingName = owner.activity.mixNameInput.getText().toString().trim();
        MixActivity mixActivity;
        // i2 holds the message for the final toast: it starts as the empty-name alert and is
        // switched to the special-character alert for names starting with a dot.
        int i2 = R.string.filename_input_alert;
        // A blank name, e.g. "   " which trims to "", falls straight to the toast with the
        // empty-name message.
        if (owner.activity.pendingName.length() <= 0) {
            mixActivity = owner.activity;
        } else {
            if (owner.activity.pendingName.charAt(0) != '.') {
                // An existing name opens a confirmation dialog instead and returns; this dialog is
                // left open, and MixConfirmClickListener closes both if the user confirms.
                if (MainActivity.fileExists("Mixed", owner.activity.pendingName)) {
                    final Dialog dialog = new Dialog(owner.activity, R.style.CustomStyle);
                    // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                    // setContentView.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.alert);
                    ((Button) dialog.findViewById(R.id.cf_ok)).setOnClickListener(new MixConfirmClickListener(this, dialog, dialogInterface));
                    ((Button) dialog.findViewById(R.id.cf_cancel)).setOnClickListener(new DialogDismissListener2(this, dialog));
                    dialog.show();
                    return;
                }
                // When checkFreeSpace leaves hasFreeSpace false, the method returns at the end of
                // this block without starting anything.
                owner.activity.checkFreeSpace();
                if (owner.activity.hasFreeSpace) {
                    Intent intent = new Intent(owner.activity, servicestart.class);
                    intent.putExtra("firstsongvolume", this.owner.activity.song1VolumePercent);
                    intent.putExtra("secondsongvolume", this.owner.activity.song2VolumePercent);
                    intent.putStringArrayListExtra("path", this.owner.activity.songPaths);
                    // outputpath uses the trimmed pendingName, the same name the checks above
                    // used.
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.owner.activity.pendingName);
                    sb.append("");
                    intent.putExtra("outputpath", sb.toString());
                    intent.putExtra("flag", "mixing");
                    intent.putExtra("mix_according_duration", this.owner.activity.mixMode);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(this.owner.activity.song1Start);
                    sb2.append("");
                    intent.putExtra("start_time1", sb2.toString());
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(this.owner.activity.song2Start);
                    sb3.append("");
                    intent.putExtra("start_time2", sb3.toString());
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(this.owner.activity.song1End);
                    sb4.append("");
                    intent.putExtra("end_time1", sb4.toString());
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(this.owner.activity.song2End);
                    sb5.append("");
                    intent.putExtra("end_time2", sb5.toString());
                    if (Build.VERSION.SDK_INT >= 26) {
                        this.owner.activity.startForegroundService(intent);
                    } else {
                        this.owner.activity.startService(intent);
                    }
                    dialogInterface.dismiss();
                    if (ListActivity.instance != null) {
                        ListActivity.instance.finish();
                    }
                    this.owner.activity.finish();
                    return;
                }
                return;
            }
            // Reached only for a name starting with '.', e.g. ".mix", which selects the
            // special-character alert.
            mixActivity = owner.activity;
            i2 = R.string.filename_special_char_alert;
        }
        Toast.makeText(mixActivity, i2, Toast.LENGTH_SHORT).show();
    }
}
