/*
 * Builds and shows a dialog for typing the start time. Four fields are prefilled from the start
 * text split on colons, and each is limited by an IntRangeInputFilter. The Ok button hands the
 * fields to TimePickerOkListener, which checks the value against the track length before moving
 * the start marker. Cancel only dismisses.
 */
package app.edit.listeners;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class ShowTimePickerClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public ShowTimePickerClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.timepicker, null);
        AlertDialog.Builder timePickerBuilder = new AlertDialog.Builder(activity);
        timePickerBuilder.setView(view);
        // With setCancelable(false), the back key and outside taps do not close the dialog; only
        // the two buttons do.
        timePickerBuilder.setCancelable(false);
        timePickerBuilder.setNegativeButton("Cancel", new DismissDialogListener(this));
        
        // The start text needs at least four colon-separated parts; for example, 0:1:5:250 fills
        // hour 0, minute 1, second 5, millisecond 250. Fewer parts make the later index lookups
        // throw.
        String[] timeParts = activity.startText.getText().toString().split(":");
        
        EditText hourField = (EditText) view.findViewById(R.id.hour);
        // The filter blocks each keystroke that would exceed the maximum; for example, typing 4
        // after 2 in the hour field gives 24 and is rejected.
        hourField.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "23")});
        hourField.setText(timeParts[0]);
        
        EditText minuteField = (EditText) view.findViewById(R.id.minute);
        minuteField.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "59")});
        minuteField.setText(timeParts[1]);
        
        EditText secondField = (EditText) view.findViewById(R.id.second);
        secondField.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "59")});
        secondField.setText(timeParts[2]);
        
        EditText millisecondField = (EditText) view.findViewById(R.id.millisecond);
        millisecondField.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "999")});
        millisecondField.setText(timeParts[3]);
        
        TextView pickerTitle = (TextView) view.findViewById(R.id.picker_title);
        pickerTitle.setText(R.string.enter_start_time_text);
        
        timePickerBuilder.setPositiveButton("Ok", new TimePickerOkListener(this, 
                hourField, minuteField, secondField, millisecondField));
        timePickerBuilder.create().show();
    }
}
