/*
 * Ok handler of the omit save-as prompt: it trims the typed name into the OmitAudioActivity and
 * checks it. If a file of that name already exists under "Omited", it opens an overwrite dialog
 * whose buttons are OmitConfirmListener and CancelDialogListener. Otherwise it checks free space,
 * starts the ffmpeg service with the range, source path, name and the "omit" flag, and closes the
 * prompt, the list screen and the omit screen.
 */
package app.ui.handlers.omit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * "Ok" button on the filename prompt. Reads the entered file name,
 * validates it and either kicks off the FFmpeg service or asks the user
 * whether to overwrite the existing file.
 */
public class FilenameOkListener implements DialogInterface.OnClickListener {

    public final OmitClickListener owner;

    public FilenameOkListener(OmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The label is picked by ListActivity.mixState, which OmitSpinnerSelectListener sets from
        // the spinner position.
        RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];
        this.owner.activity.songName = this.owner.activity.nameInput.getText().toString().trim();
        this.owner.activity.songName = this.owner.activity.songName.trim();
        // An empty or all-space name is refused first. A leading dot is refused next, so "  .x"
        // trims to ".x" and fails.
        if (this.owner.activity.songName.length() <= 0) {
            Toast.makeText(this.owner.activity, R.string.filename_input_alert, Toast.LENGTH_SHORT).show();
        } else if (this.owner.activity.songName.charAt(0) == '.') {
            Toast.makeText(this.owner.activity, R.string.filename_special_char_alert, Toast.LENGTH_SHORT).show();
        } else if (MainActivity.fileExists("Omited", this.owner.activity.songName)) {
            final Dialog confirm = new Dialog(this.owner.activity, R.style.CustomStyle);
            confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirm.setContentView(R.layout.alert);
            Button btn = (Button) confirm.findViewById(R.id.cf_cancel);
            Button ok = (Button) confirm.findViewById(R.id.cf_ok);

            // Confirm overwrite listener
            ok.setOnClickListener(new OmitConfirmListener(this, confirm));

            // Cancel dismiss listener
            btn.setOnClickListener(new CancelDialogListener(this, confirm));

            confirm.show();
        } else {
            // checkFreeSpace runs before hasEnoughSpace is read; if that field is false, no
            // service starts and no screen closes.
            this.owner.activity.checkFreeSpace();
            if (this.owner.activity.hasEnoughSpace) {
                Intent serviceIntent = new Intent(this.owner.activity, servicestart.class);
                // Times are sent as decimal strings through concatenation, for example 5000
                // becomes "5000".
                serviceIntent.putExtra("startTime", this.owner.activity.startTime + "");
                serviceIntent.putExtra("endTime", this.owner.activity.endTime + "");
                serviceIntent.putExtra("audioUrl", this.owner.activity.audioPath);
                serviceIntent.putExtra("song_name", this.owner.activity.songName);
                serviceIntent.putExtra("flag", "omit");
                try {
                    // If startService throws, the trace is printed and neither screen is finished.
                    this.owner.activity.startService(serviceIntent);
                    dialog.dismiss();
                    ListActivity.instance.finish();
                    this.owner.activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
