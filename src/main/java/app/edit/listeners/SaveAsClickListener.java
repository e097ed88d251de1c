/*
 * Save button handler for the trim editor. It stops playback, builds the save-as dialog with a
 * filename field and a type spinner, and records the start and end times as millisecond strings in
 * static fields that are read when the trim service starts. The dialog is shown only after the
 * selected range passes order and length checks; otherwise a toast explains the problem. The edit
 * field and spinner are stored on the activity so that FilenameConfirmListener and
 * ShowKeyboardListener can reach them.
 */
package app.edit.listeners;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.ui.handlers.UseAsSpinnerAdapter;
import app.common.text.util.TextBuilder;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class SaveAsClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public SaveAsClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.stopPlayback();
        View view = this.activity.getLayoutInflater().inflate(R.layout.trim_saveas_dialog, null);
        this.activity.editText = (EditText) view.findViewById(R.id.merge_filename);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new FilenameConfirmListener(this));
        builder.setNegativeButton("Cancel", new CancelDialogListener2(this));
        AlertDialog dialog = builder.create();
        this.activity.editText.setOnClickListener(new ShowKeyboardListener(this));
        // The default name is the selected song's title plus " Trim", or just "Trim" when no song
        // is selected.
        if (ListActivity.selectedSong != null) {
            this.activity.editText.setText(TextBuilder.concat(new StringBuilder(), ListActivity.selectedSong.title, " Trim"));
        } else {
            this.activity.editText.setText("Trim");
        }

        this.activity.typeSpinner = (Spinner) view.findViewById(R.id.select_type);
        UseAsSpinnerAdapter typeAdapter = new UseAsSpinnerAdapter(this.activity, R.layout.spinner_rows, this.activity.ringtoneTypes);
        this.activity.typeSpinner.setAdapter(typeAdapter);
        // The spinner's selection goes to ListActivity.mixState, which ConfirmSaveListener uses as
        // an index into the type labels.
        this.activity.typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        // Both time texts must hold four colon-separated parts; fewer parts throw before any
        // dialog appears. The static strings are written even when the checks below fail.
        String[] timeSplit = this.activity.startText.getText().toString().split(":");
        RingdroidEditActivity.startTimeText = TextBuilder.start("").append((long) this.activity.parseTimeToMillis(timeSplit[0], timeSplit[1], timeSplit[2], timeSplit[3])).toString();
        String[] timeSplit2 = this.activity.endText.getText().toString().split(":");
        RingdroidEditActivity.endTimeText = TextBuilder.start("").append((long) this.activity.parseTimeToMillis(timeSplit2[0], timeSplit2[1], timeSplit2[2], timeSplit2[3])).toString();
        // A time string that fails to parse leaves its value at 0.
        long startTime = 0;
        try {
            startTime = Long.parseLong(RingdroidEditActivity.startTimeText);
        } catch (Exception e) {
        }
        long endTime = 0;
        try {
            endTime = Long.parseLong(RingdroidEditActivity.endTimeText);
        } catch (Exception e2) {
        }
        long maxPos = 0;
        try {
            // Seconds text is scaled to milliseconds, e.g. "30.0" gives 30000. A parse failure
            // leaves maxPos at 0, so every range is rejected.
            maxPos = (long) (Double.parseDouble(this.activity.formatSeconds(this.activity.maxPos)) * 1000.0d);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Validate the selected range before showing the save dialog
        if (startTime >= endTime || endTime > maxPos || startTime > maxPos) {
            Toast toast;
            // Order matters when several checks fail, e.g. start 5000, end 3000 and length 2000
            // reports that start is greater than end, not the length error.
            if (startTime > endTime) {
                toast = Toast.makeText(this.activity, R.string.start_greater_end_time, Toast.LENGTH_LONG);
            } else if (startTime == endTime) {
                toast = Toast.makeText(this.activity, R.string.start_equal_end_time, Toast.LENGTH_LONG);
            } else if (startTime > maxPos) {
                toast = Toast.makeText(this.activity, R.string.start_time_larger_audio_len, Toast.LENGTH_LONG);
            } else if (endTime > maxPos) {
                toast = Toast.makeText(this.activity, R.string.end_time_larger_s_len, Toast.LENGTH_LONG);
            }else{
                toast = Toast.makeText(this.activity, R.string.selected_duration_very_less, Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.TOP, 0, this.activity.screenHeight / 2);
            toast.show();
        } else if (endTime - startTime < 100) {
            Toast toast2 = Toast.makeText(this.activity, R.string.selected_duration_very_less, Toast.LENGTH_LONG);
            toast2.setGravity(Gravity.TOP, 0, this.activity.screenHeight / 2);
            toast2.show();
        } else {
            // The dialog created above is shown only here, after all checks pass.
            dialog.show();
        }
    }
}
