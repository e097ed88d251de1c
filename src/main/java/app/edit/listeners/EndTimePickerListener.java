/*
 * Opens the end-time dialog, prefilled from the current end text, with one field each for hours,
 * minutes, seconds and milliseconds. EndTimeOkListener applies the entry.
 */
package app.edit.listeners;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class EndTimePickerListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public EndTimePickerListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.timepicker, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(view);
        // The dialog is not cancelable, so it closes only through its Cancel or Ok button.
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", new CancelDialogListener(this));
        // The end text must have four colon-separated parts in the order hour, minute, second,
        // millisecond; fewer parts throw at the indexing below.
        String[] timeSplit = this.activity.endText.getText().toString().split(":");
        EditText hourField = (EditText) view.findViewById(R.id.hour);
        // Each field gets a filter built with its own bounds: 0 to 23 for hours, 0 to 59 for
        // minutes and seconds, and 0 to 999 for milliseconds.
        hourField.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "23")});
        hourField.setText(timeSplit[0]);
        EditText minuteField = (EditText) view.findViewById(R.id.minute);
        minuteField.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "59")});
        minuteField.setText(timeSplit[1]);
        EditText secondField = (EditText) view.findViewById(R.id.second);
        secondField.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "59")});
        secondField.setText(timeSplit[2]);
        EditText millisecondField = (EditText) view.findViewById(R.id.millisecond);
        millisecondField.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "999")});
        millisecondField.setText(timeSplit[3]);
        ((TextView) view.findViewById(R.id.picker_title)).setText(R.string.enter_end_time_text);
        // The listener receives the four fields themselves, so it reads whatever is typed at the
        // moment Ok is pressed.
        builder.setPositiveButton("Ok", new EndTimeOkListener(this, hourField, minuteField, secondField, millisecondField));
        builder.create().show();
    }
}
