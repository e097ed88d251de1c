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
 * the crop's ending time.
 */
public class EndTimePickerClickListener implements View.OnClickListener {

    public final RingdroidEditActivity activity;

    public EndTimePickerClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    /**
     * A new dialog on every click, prefilled from endText.
     */
    @Override
    public void onClick(View v) {
        // Inflate the timepicker's view.
        View timePickerView = this.activity.getLayoutInflater().inflate(R.layout.timepicker, null);

        // Create a new builder for the alert dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        // Set the inflated view inside the builder.
        builder.setView(timePickerView);

        // The user cannot cancel the dialog box.
        builder.setCancelable(false);

        // Handle cancel event.
        builder.setNegativeButton("Cancel", new EndTimeCancelListener(this));

        // Initialize the Pickers' fields with the endTexts' values.
        String[] totalEndText = this.activity.endText.getText().toString().split(":");

        // Initialize the pickers and attach the InputFilters on them.
        EditText hourField = (EditText) timePickerView.findViewById(R.id.hour);
        // Each filter rejects only values above its cap (23, 59, 59, 999); empty or non-numeric
        // text passes.
        hourField.setFilters(new InputFilter[]{ new IntRangeInputFilter("0", "23") });
        // The filter also applies to setText, so an over-cap prefill leaves the field empty.
        hourField.setText(totalEndText[0]);

        EditText minuteField = (EditText) timePickerView.findViewById(R.id.minute);
        minuteField.setFilters(new InputFilter[]{ new IntRangeInputFilter("0", "59") });
        minuteField.setText(totalEndText[1]);

        EditText secondField = (EditText) timePickerView.findViewById(R.id.second);
        secondField.setFilters(new InputFilter[]{ new IntRangeInputFilter("0", "59") });
        secondField.setText(totalEndText[2]);

        EditText millisecondField = (EditText) timePickerView.findViewById(R.id.millisecond);
        millisecondField.setFilters(new InputFilter[]{ new IntRangeInputFilter("0", "999") });
        millisecondField.setText(totalEndText[3]);

        // Set title.
        TextView tvTitle = (TextView) timePickerView.findViewById(R.id.picker_title);
        tvTitle.setText(R.string.enter_end_time_text);

        // The OK listener will resolve the user's input time values and update
        // the application's UI.
        builder.setPositiveButton("Ok", new EndTimeConfirmListener(this, hourField, minuteField, secondField, millisecondField));

        // Show the dialog box
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
