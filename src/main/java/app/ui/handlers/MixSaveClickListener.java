/*
 * Handles the mix screen's save button by building a save-as dialog with a name field and a type
 * spinner, both stored on MixActivity. The spinner, Cancel and Ok handlers get this listener as
 * their owner and reach the activity and those fields through it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MixActivity;
import com.download.freevideotomp3.audioconvert.R;

// Save button click listener. Builds the "trim_saveas_dialog" AlertDialog with
// a file name input and a type spinner.
public class MixSaveClickListener implements View.OnClickListener {

    public final MixActivity activity;

    public MixSaveClickListener(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both song ranges must span at least 1000; for example 2000 to 2800 gives 800 and is
        // refused. If either is shorter, a centered toast shows and no dialog opens.
        if (activity.song1End - activity.song1Start < (1000.0d) || activity.song2End - activity.song2Start < (1000.0d)) {
            Toast t = Toast.makeText(activity, R.string.selected_duration_very_less, Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
            return;
        }
        // The layout is inflated on every click, so mixNameInput and formatSpinner always point at
        // the newest dialog's widgets.
        v.startAnimation(activity.fadeAnimation);
        View view = activity.getLayoutInflater().inflate(R.layout.trim_saveas_dialog, null);
        activity.mixNameInput = (EditText) view.findViewById(R.id.merge_filename);
        // Without a selected song the name field keeps the layout's own text.
        if (ListActivity.selectedSong != null) {
            activity.mixNameInput.setText(ListActivity.selectedSong.title + " Mix");
        }
        activity.formatSpinner = (Spinner) view.findViewById(R.id.select_type);
        activity.formatSpinner.setAdapter(new UseAsSpinnerAdapter(activity, R.layout.spinner_rows, activity.ringtoneTypes));
        activity.formatSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through its Ok or Cancel buttons.
        builder.setCancelable(false);
        DismissClickListener3 cancelListener = new DismissClickListener3(this);
        builder.setNegativeButton("Cancel", cancelListener);
        MixOkClickListener okListener = new MixOkClickListener(this);
        builder.setPositiveButton("Ok", okListener);
        Dialog dialog = builder.create();
        dialog.show();
    }
}
