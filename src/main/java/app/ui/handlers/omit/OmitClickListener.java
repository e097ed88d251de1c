/*
 * Save button of the omit screen. If the selection is shorter than the whole track by more than a
 * second, it builds a save-as dialog with a name field and a type spinner. Both are stored on
 * OmitAudioActivity for FilenameOkListener to read. Selections that are too short, or nearly the
 * whole track, end in a toast instead.
 */
package app.ui.handlers.omit;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.ui.handlers.UseAsSpinnerAdapter;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * "Save" button click listener.
 */
public class OmitClickListener implements View.OnClickListener {

    public final OmitAudioActivity activity;

    public OmitClickListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast t;
        // The range must be below duration minus 1000. With a duration of 60000, the range 0 to
        // 59500 is refused and 0 to 58000 passes.
        if ((activity.endTime - activity.startTime) < (activity.duration-1000)) {
            // The dialog is built before the 100 check below, so it is created even when that
            // check then rejects the range.
            View dialogView = activity.getLayoutInflater().inflate(R.layout.trim_saveas_dialog, null);
            activity.nameInput = (EditText) dialogView.findViewById(R.id.merge_filename);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            builder.setCancelable(false);

            // Ok listener
            FilenameOkListener okListener = new FilenameOkListener(this);
            builder.setPositiveButton("Ok", okListener);

            // Cancel listener
            DismissDialogListener cancelListener = new DismissDialogListener(this);
            builder.setNegativeButton("Cancel", cancelListener);

            Dialog dialog = builder.create();
            // ShowKeyboardListener reads nameInput back from the activity, which was assigned
            // above.
            activity.nameInput.setOnClickListener(new ShowKeyboardListener(this));

            // The default name is the selected song's title plus " Omit", or just "Omit" when no
            // song is selected.
            if (ListActivity.selectedSong != null) {
                activity.nameInput.setText(ListActivity.selectedSong.title + " Omit");
            } else {
                activity.nameInput.setText("Omit");
            }

            activity.typeSpinner = (Spinner) dialogView.findViewById(R.id.select_type);
            activity.typeSpinner.setAdapter(new UseAsSpinnerAdapter(activity, R.layout.spinner_rows, activity.typeItems));

            // Format spinner selection listener
            activity.typeSpinner.setOnItemSelectedListener(new OmitSpinnerSelectListener(this));

            // A range under 100 gives a toast and the built dialog is never shown. Otherwise the
            // dialog shows and the method returns before the shared toast call.
            if (activity.endTime - activity.startTime < 100) {
                t = Toast.makeText(activity, R.string.selected_duration_very_less, Toast.LENGTH_LONG);
            } else {
                dialog.show();
                return;
            }
        } else {
            t = Toast.makeText(activity, "Pl select part of Audio.", Toast.LENGTH_LONG);
        }
        // Reached only after one of the two toast branches has set t.
        t.show();
    }
}
