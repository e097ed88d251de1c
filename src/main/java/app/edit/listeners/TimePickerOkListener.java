/*
 * Ok handler for the start time picker. It combines the four fields into milliseconds through the
 * activity and compares the result with the track length derived from maxPos. If the time equals
 * or exceeds that length, it shows a toast. Otherwise it stores the time as the adjusted start,
 * moves the start marker, and updates the start text and display.
 */
package app.edit.listeners;

import android.view.Gravity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.common.text.util.TextBuilder;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class TimePickerOkListener implements DialogInterface.OnClickListener {
    public final ShowTimePickerClickListener owner;
    public final EditText hourField;
    public final EditText minuteField;
    public final EditText secondField;
    public final EditText millisecondField;

    public TimePickerOkListener(ShowTimePickerClickListener owner, EditText hourField,
            EditText minuteField, EditText secondField, EditText millisecondField) {
        this.owner = owner;
        this.hourField = hourField;
        this.minuteField = minuteField;
        this.secondField = secondField;
        this.millisecondField = millisecondField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        double totalMillis = owner.activity.parseTimeToMillis(
                hourField.getText().toString(),
                minuteField.getText().toString(),
                secondField.getText().toString(),
                millisecondField.getText().toString());

        // The length is formatSeconds(maxPos) parsed back as seconds. If that text is not a plain
        // number, maxDuration stays 0 and any positive time is reported as too large.
        long maxDuration = 0;
        try {
            maxDuration = (long) (Double.parseDouble(
                    owner.activity.formatSeconds(owner.activity.maxPos)) * 1000.0d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: with a 90 s track, 90000 ms counts as equal and 95000 ms as larger; both leave
        // the marker unchanged.
        if (totalMillis == maxDuration) {
            Toast toast = Toast.makeText(owner.activity, R.string.start_time_equal_s_len, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, owner.activity.screenHeight / 2);
            toast.show();
        } else if (totalMillis > maxDuration) {
            Toast toast = Toast.makeText(owner.activity, R.string.start_time_larger_s_len, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, owner.activity.screenHeight / 2);
            toast.show();
        } else {
            // dragAnchorY keeps the exact typed seconds, and startMarkerAdjusted makes
            // UpdateTimeDisplayRunnable show that value instead of one recomputed from startPos.
            owner.activity.dragAnchorY = totalMillis / 1000.0d;
            owner.activity.startMarkerAdjusted = true;
            owner.activity.startPos = owner.activity.waveformView.secondsToPixels(owner.activity.dragAnchorY);
            
            StringBuilder builder = TextBuilder.newBuilder("");
            // The cast to long drops any fractional milliseconds before formatDuration builds the
            // text.
            builder.append(owner.activity.formatDuration((long) totalMillis));
            owner.activity.startText.setText(builder.toString());
            owner.activity.updateDisplay();
            dialog.dismiss();
        }
    }
}
