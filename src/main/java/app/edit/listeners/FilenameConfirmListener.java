/*
 * Handles Ok in the save-as dialog by reading and checking the output name. When a file of that
 * name already exists, it asks for confirmation through a second dialog; otherwise it starts the
 * trim service directly. The checked name is stored in activity.outputName, which the overwrite
 * path later reads.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class FilenameConfirmListener implements DialogInterface.OnClickListener {
    public final SaveAsClickListener owner;

    public FilenameConfirmListener(SaveAsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.typeSpinner.getSelectedItem().toString();
        this.owner.activity.outputName = this.owner.activity.editText.getText().toString().trim();
        this.owner.activity.outputName = this.owner.activity.outputName.trim();
        // An empty or all-whitespace name is refused with a toast.
        if (this.owner.activity.outputName.length() <= 0) {
            Toast.makeText(this.owner.activity, R.string.filename_input_alert, Toast.LENGTH_SHORT).show();
        } else if (this.owner.activity.outputName.charAt(0) == '.') {
            Toast.makeText(this.owner.activity, R.string.filename_special_char_alert, Toast.LENGTH_SHORT).show();
        } else if (MainActivity.fileExists("Trimmed", this.owner.activity.outputName)) {
            final Dialog dialog1 = new Dialog(this.owner.activity, R.style.CustomStyle);
            dialog1.requestWindowFeature(1);
            dialog1.setContentView(R.layout.alert);
            Button dialogButton_cancel = (Button) dialog1.findViewById(R.id.cf_cancel);
            ((Button) dialog1.findViewById(R.id.cf_ok)).setOnClickListener(new ConfirmSaveListener(this, dialog1));
            dialogButton_cancel.setOnClickListener(new DismissClickListener2(this, dialog1));
            dialog1.show();
        } else {
            // This check sets hasFreeSpace, so it must run before the test below; when there is no
            // room nothing happens.
            this.owner.activity.checkFreeSpace();
            if (this.owner.activity.hasFreeSpace) {
                Intent mservice = new Intent(this.owner.activity, servicestart.class);
                mservice.putExtra("startTime", "" + RingdroidEditActivity.startTimeText);
                mservice.putExtra("endTime", "" + RingdroidEditActivity.endTimeText);
                mservice.putExtra("audioUrl", this.owner.activity.audioPath);
                mservice.putExtra("song_name", this.owner.activity.outputName);
                mservice.putExtra("flag", "trim");
                // Unlike ConfirmSaveListener, this path leaves savedName unchanged. Any failure
                // while starting the service or closing the screens is only printed.
                try {
                    this.owner.activity.startService(mservice);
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
