/*
 * Applies the end time typed into the time-picker dialog. It turns the four fields into
 * milliseconds and rejects a zero time or one past the audio length; otherwise it moves the end
 * marker and refreshes the editor.
 */
package app.edit.listeners;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import app.common.text.util.TextBuilder;
import com.download.freevideotomp3.audioconvert.R;

public class EndTimeOkListener implements DialogInterface.OnClickListener {
    public final EditText hourField;
    public final EditText minuteField;
    public final EditText secondField;
    public final EditText millisecondField;
    public final EndTimePickerListener owner;

    public EndTimeOkListener(EndTimePickerListener owner, EditText hour, EditText minute, EditText second, EditText millisecond) {
        this.owner = owner;
        this.hourField = hour;
        this.minuteField = minute;
        this.secondField = second;
        this.millisecondField = millisecond;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        double pos = this.owner.activity.parseTimeToMillis(this.hourField.getText().toString(), this.minuteField.getText().toString(), this.secondField.getText().toString(), this.millisecondField.getText().toString());
        long maxPos = 0;
        try {
            // formatSeconds gives seconds as text, which is parsed and scaled to milliseconds,
            // e.g. "12.5" becomes 12500. If parsing fails, maxPos stays 0 and every nonzero end is
            // rejected as too long.
            maxPos = (long) (Double.parseDouble(this.owner.activity.formatSeconds(this.owner.activity.maxPos)) * 1000.0d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pos == 0.0d) {
            Toast toast = Toast.makeText(this.owner.activity, R.string.end_time_zero, Toast.LENGTH_LONG);
            // Gravity TOP with a y offset of half the screen height places the toast near
            // mid-screen.
            toast.setGravity(Gravity.TOP, 0, this.owner.activity.screenHeight / 2);
            toast.show();
            return;
        }
        // Only the audio length is checked here; the end is not compared with the start time.
        if (pos > maxPos) {
            Toast toast2 = Toast.makeText(this.owner.activity, R.string.end_time_larger_s_len, Toast.LENGTH_LONG);
            toast2.setGravity(Gravity.TOP, 0, this.owner.activity.screenHeight / 2);
            toast2.show();
            return;
        }
        // The marker position is kept in waveform pixels, while dragAnchorX holds the same time in
        // seconds, e.g. pos 12500 gives 12.5.
        this.owner.activity.endPos = this.owner.activity.waveformView.secondsToPixels(pos / 1000.0d);
        this.owner.activity.dragAnchorX = pos / 1000.0d;
        this.owner.activity.endMarkerAdjusted = true;
        this.owner.activity.endText.setText(TextBuilder.start("").append(this.owner.activity.formatDuration((long) pos)).toString());
        this.owner.activity.updateDisplay();
        dialog.dismiss();
    }
}
