/*
 * Handles the save-as button. It stops playback, builds a non-cancelable naming dialog and reads
 * the start and end times from the editor's text fields. It shows the dialog only when the
 * selection is in range and at least 100 ms long; otherwise it shows a toast naming the problem.
 * The dialog's views are stored on the activity so the button and spinner listeners, which receive
 * this listener, can reach them.
 */
package app.editor.listeners;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.UseAsSpinnerAdapter;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class SaveAsClickListener implements View.OnClickListener{
    public final RingdroidEditActivity activity;
    @Override
    public void onClick(View sender) {
        activity.stopPlayback();
        final View dialogView =
                activity.getLayoutInflater().inflate(R.layout.trim_saveas_dialog, null);

        activity.nameEdit = dialogView.findViewById(R.id.merge_filename);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        // With cancel turned off, only the Ok and Cancel buttons close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new SaveFileClickListener(this));
        builder.setNegativeButton("Cancel", new SaveDialogDismissListener(this));
        final AlertDialog dialog = builder.create();

        activity.nameEdit.setOnClickListener(
                new ShowKeyboardClickListener(this));

        // For a selected song titled "Intro" the default name is "Intro Trim"; with no selection
        // it is plain "Trim".
        if(ListActivity.selectedSong != null) {
            String defaultName = ListActivity.selectedSong.title + " Trim";
            activity.nameEdit.setText(defaultName);
        }
        else
        {
            String defaultName = "Trim";
            activity.nameEdit.setText(defaultName);
        }

        activity.contactSpinner = dialogView.findViewById(R.id.select_type);
        final UseAsSpinnerAdapter adapter = new UseAsSpinnerAdapter(activity, R.layout.spinner_rows, activity.spinnerItems);
        activity.contactSpinner.setAdapter(adapter);
        activity.contactSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

        // Each field must split on ":" into at least four parts, or indexing the array throws
        // ArrayIndexOutOfBoundsException.
        String[] startTimes = activity.startText.getText().toString().split(":");

        activity.startTimeText = "" + (long)activity.parseTimeToMs(startTimes[0],startTimes[1],startTimes[2],startTimes[3]);

        String[] endTimes = activity.endText.getText().toString().split(":");

        activity.endTimeText = "" + (long)activity.parseTimeToMs(endTimes[0],endTimes[1],endTimes[2],endTimes[3]);

        long start = 0, end = 0;
        // A value that fails to parse leaves start or end at 0 instead of throwing.
        try {
            start = Long.parseLong(activity.startTimeText);

        } catch (Exception ignored) {
        }
        try {
            end = Long.parseLong(activity.endTimeText);

        } catch (Exception ignored) {
        }
        double totalDuration = 0;
        long maxPosLong = 0;
        try
        {
            // The formatted length is read as decimal seconds and scaled to milliseconds, so
            // "12.5" gives 12500; if parsing fails, maxPosLong stays 0 and any positive end time
            // is rejected.
            totalDuration = Double.parseDouble(activity.formatSeconds(activity.maxPos));
            maxPosLong = (long) (totalDuration * 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (start >= end || end > maxPosLong || start > maxPosLong) {
            Toast toast;
            if (start > end) {
                toast = Toast.makeText(activity, R.string.start_greater_end_time, Toast.LENGTH_LONG);

            }
            else if(start == end){
                toast = Toast.makeText(activity, R.string.start_equal_end_time, Toast.LENGTH_LONG);
            }
            else if (start > maxPosLong) {
                toast = Toast.makeText(activity, R.string.start_time_larger_audio_len, Toast.LENGTH_LONG);
            }
            else {
                if(end > maxPosLong)
                    toast = Toast.makeText(activity, R.string.end_time_larger_s_len, Toast.LENGTH_LONG);
                else
                    toast = Toast.makeText(activity, R.string.selected_duration_very_less, Toast.LENGTH_LONG);
            }

            // The toast is pinned to the top and pushed down by half the screen height, near the
            // middle.
            toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
            toast.show();
        }
        else
        {
            // A selection such as 1000 to 1050 ms passes the range checks but is only 50 ms long,
            // so it gets the too-short toast and no dialog.
            if ((end - start) < 100) {
                Toast toast = Toast.makeText(activity, R.string.selected_duration_very_less, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
                toast.show();
            } else {
                dialog.show();
            }

        }
    }

    public SaveAsClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }
}
