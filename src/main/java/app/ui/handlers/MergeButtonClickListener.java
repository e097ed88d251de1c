/*
 * Opens the merge dialog once at least two tracks sit in AudioFileUtils.cachedTracks; with fewer
 * it shows a centered toast and stops. Opening the dialog clears the activity's selected files and
 * resets its position to "0". It then builds a non-cancelable AlertDialog with Cancel and Ok
 * listeners and wires the filename field, transition checkbox row and type spinner from the
 * inflated view. Those helper listeners receive this object so they can reach the activity and its
 * nameEdit.
 */
package app.ui.handlers;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MergeActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Listens for the merge button click and, when at least two tracks are
 * selected, opens a dialog for naming the merged file and configuring
 * the merge type.
 */
public class MergeButtonClickListener implements View.OnClickListener {
    public final MergeActivity activity;

    public MergeButtonClickListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With one track or none, the method returns before touching any activity state.
        if (AudioFileUtils.cachedTracks.size() < 2) {
            Toast mergeToast = Toast.makeText(activity, R.string.merge_button_alert_when_click_without_selected, Toast.LENGTH_LONG);
            mergeToast.setGravity(Gravity.CENTER, 0, 0);
            mergeToast.show();
            return;
        }

        activity.selectedFiles.clear();
        activity.position = "0";
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.merge_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        // Back presses and outside taps do not close the dialog, so only its two buttons end it.
        builder.setCancelable(false);
        DismissListener dismissListener = new DismissListener(MergeButtonClickListener.this);
        builder.setNegativeButton("Cancel", dismissListener);
        MergeDialogClickListener confirmListener = new MergeDialogClickListener(MergeButtonClickListener.this);
        builder.setPositiveButton("Ok", confirmListener);
        builder.create().show();

        // Views are looked up after show, in the view passed to setView, which is the one the
        // dialog displays.
        ImageView transitionCheck = (ImageView) dialogView.findViewById(R.id.merge_transition_cheak);
        LinearLayout transitionLayout = (LinearLayout) dialogView.findViewById(R.id.merge_transition_layout);
        activity.nameEdit = (EditText) dialogView.findViewById(R.id.merge_filename);
        activity.nameEdit.setText("Merge");
        transitionLayout.setOnClickListener(new CheckBoxClickListener(MergeButtonClickListener.this, transitionCheck));
        activity.nameEdit.setOnClickListener(new MergeNameClickListener(MergeButtonClickListener.this));

        // When ListActivity has a selected song, its title replaces the default name, e.g. "Intro"
        // gives "Intro Merge".
        if (ListActivity.selectedSong != null) {
            activity.nameEdit.setText(ListActivity.selectedSong.title + " Merge");
        }

        try {
            activity.spinner = (Spinner) dialogView.findViewById(R.id.select_type);
            UseAsSpinnerAdapter spinnerAdapter = new UseAsSpinnerAdapter(activity, R.layout.spinner_rows, activity.defaultNames);
            activity.spinner.setAdapter(spinnerAdapter);
            activity.spinner.setOnItemSelectedListener(new MergeTypeSpinnerListener(MergeButtonClickListener.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
