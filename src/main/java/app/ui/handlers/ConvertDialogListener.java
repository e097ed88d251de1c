/*
 * Positive-button handler for the format conversion dialog. It reads the typed name, trims it and
 * stores it in the activity's pendingPath. Names that are empty or start with a dot are rejected.
 * A name that MainActivity.fileExists already finds under "Format Conversion" opens an overwrite
 * prompt. Any other name goes on to the activity's storage check, and if it passes, the
 * servicestart service starts with the "convertformate" flag, the source path, the title and the
 * chosen format, and then the dialog and the list screen close.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class ConvertDialogListener implements DialogInterface.OnClickListener {
    public final ListActivity activity;
    public final EditText nameInput;
    public final Spinner formatSpinner;
    public final Spinner bitrateSpinner;
    public final String sourcePath;

    public ConvertDialogListener(ListActivity activity, EditText nameInput, Spinner formatSpinner, Spinner bitrateSpinner, String sourcePath) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.formatSpinner = formatSpinner;
        this.bitrateSpinner = bitrateSpinner;
        this.sourcePath = sourcePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingPath = nameInput.getText().toString();
        activity.pendingPath = activity.pendingPath.trim();

        RingdroidEditActivity.savedName = null;
        // savedName is read from typeLabels at the index held in the static mixState, so mixState
        // must lie within that array's bounds or this line throws.
        RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];

        // The checks run in order (empty, leading dot, existing name), and only a name that passes
        // all three reaches the storage check; for example, " .mp3 " trims to ".mp3" and is
        // stopped at the second check.
        if (activity.pendingPath.length() <= 0) {
            Toast.makeText(ListActivity.instance, R.string.filename_input_alert, Toast.LENGTH_SHORT).show();
        } else if (activity.pendingPath.charAt(0) == '.') {
            Toast.makeText(activity, R.string.filename_special_char_alert, Toast.LENGTH_SHORT).show();
        } else if (MainActivity.fileExists("Format Conversion", activity.pendingPath)) {
            Dialog alertDialog;
            alertDialog = new Dialog(activity,R.style.CustomStyle);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.alert);
            Button cancelButton = (Button) alertDialog.findViewById(R.id.cf_cancel);
            final Button confirmButton = (Button) alertDialog.findViewById(R.id.cf_ok);
            // The confirm handler receives this listener, the prompt and the conversion dialog,
            // and the conversion dialog is not dismissed here, so it stays open behind the prompt.
            confirmButton.setOnClickListener(new FormatConfirmClickListener(this, alertDialog, dialog));
            cancelButton.setOnClickListener(new CancelDialogClickListener(this, alertDialog));
            alertDialog.show();
        } else {
            // checkStorageSpace must run before the check because it sets hasEnoughSpace; when
            // that is false nothing more happens and the dialog stays open.
            activity.checkStorageSpace();
            if (activity.hasEnoughSpace) {
                // The selected format label is kept in searchText and sent to the service as the
                // "formate" extra.
                activity.searchText = formatSpinner.getSelectedItem().toString();
                bitrateSpinner.getSelectedItem().toString();
                Intent intent = new Intent(activity, servicestart.class);
                intent.putExtra("flag", "convertformate");
                intent.putExtra("audiopath", sourcePath);
                intent.putExtra("title", activity.pendingPath);
                intent.putExtra("formate", activity.searchText);
                activity.startService(intent);
                dialog.dismiss();
                activity.finish();
            }
        }
    }
}
