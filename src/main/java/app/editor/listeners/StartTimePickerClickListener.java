package app.editor.listeners;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Instantiates and shows a dialog box that lets the user edit
 * the crop's starting time.
 */
public class StartTimePickerClickListener implements View.OnClickListener {

    public final RingdroidEditActivity activity;

    public StartTimePickerClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new dialog on every click, prefilled from startText.
     */
    @Override
    public void onClick(View v) {
        // Inflate the timepicker's view.
        View timePickerView = activity.getLayoutInflater().inflate(R.layout.timepicker, null);

        // Create a new builder for the alert dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Set the inflated view inside the builder.
        builder.setView(timePickerView);

        // The user cannot cancel the dialog box.
        builder.setCancelable(false);

        // Handle cancel event.
        builder.setNegativeButton("Cancel", new StartTimeCancelListener(this));

        // Initialize the Pickers' fields with the startTexts' values.
        String[] totalStartText = activity.startText.getText().toString().split(":");

        // Initialize the pickers and attach the InputFilters on them.
        EditText hourField = (EditText) timePickerView.findViewById(R.id.hour);
        // Caps are 23, 59, 59 and 999. The filter only blocks values above the cap; empty or
        // unparsable text passes.
        hourField.setFilters(new InputFilter[]{ new IntRangeInputFilter("0", "23") });
        // setText also goes through the filter, so a prefilled part above the cap leaves the field
        // empty.
        hourField.setText(totalStartText[0]);

        EditText minuteField = (EditText) timePickerView.findViewById(R.id.minute);
        minuteField.setFilters(new InputFilter[]{ new IntRangeInputFilter("0", "59") });
        minuteField.setText(totalStartText[1]);

        EditText secondField = (EditText) timePickerView.findViewById(R.id.second);
        secondField.setFilters(new InputFilter[]{ new IntRangeInputFilter("0", "59") });
        secondField.setText(totalStartText[2]);

        EditText millisecondField = (EditText) timePickerView.findViewById(R.id.millisecond);
        millisecondField.setFilters(new InputFilter[]{ new IntRangeInputFilter("0", "999") });
        millisecondField.setText(totalStartText[3]);

        // Set title.
        TextView tvTitle = (TextView) timePickerView.findViewById(R.id.picker_title);
        tvTitle.setText(R.string.enter_start_time_text);

        // The OK listener will resolve the user's input time values and update
        // the application's UI.
        builder.setPositiveButton("Ok", new StartTimeConfirmListener(this, hourField, minuteField, secondField, millisecondField));

        // Show the dialog box
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
