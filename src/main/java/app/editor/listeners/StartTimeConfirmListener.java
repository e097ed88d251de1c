/*
 * Checks the start time typed into the picker fields against the audio length and, when it is
 * shorter, moves the activity's start marker and start text to it. The entered time and the length
 * are compared in milliseconds, while minTime is stored in seconds and startPos in waveform
 * pixels.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.R;

import app.common.text.util.TextBuilder;

/**
 * Accepts the following time format:
 *
 * Text: 00 00 00 00
 * Number: HH MM SS MS
 */
public class StartTimeConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Gives access to the editor activity whose start state is updated.
     */
    public final StartTimePickerClickListener owner;
    public final EditText hourField;
    public final EditText minuteField;
    public final EditText secondField;
    public final EditText millisecondField;

    public StartTimeConfirmListener(StartTimePickerClickListener owner, EditText hourField, EditText minuteField, EditText secondField, EditText millisecondField) {
        this.owner = owner;
        this.hourField = hourField;
        this.minuteField = minuteField;
        this.secondField = secondField;
        this.millisecondField = millisecondField;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Parse Text values to a Number.
        double finalStartTime = this.owner.activity.parseTimeToMs(
                this.hourField.getText().toString(),
                minuteField.getText().toString(),
                secondField.getText().toString(),
                millisecondField.getText().toString()
        );

        // Retrieve the audio file's length.
        long ringdroidActivityAudioFileLength = 0;
        try {
            // The text from formatSeconds(maxPos) is read back as seconds and scaled to whole
            // milliseconds; a result of "12.34" gives 12340.
            ringdroidActivityAudioFileLength = (long) (Double
                    .parseDouble(this.owner.activity.formatSeconds(this.owner.activity.maxPos))
                    * 1000);
        } catch (Exception e) {
            // If parsing fails, the length stays 0, so any start time above 0 is reported as too
            // large.
            e.printStackTrace();
        }

        // A start exactly at the end is refused with its own message, separate from the message
        // for a start past the end.
        if (finalStartTime == ringdroidActivityAudioFileLength) {
            Toast toast = Toast.makeText(this.owner.activity, R.string.start_time_equal_s_len, Toast.LENGTH_LONG);
            // Gravity.TOP with a y offset of half the screen height puts the toast near the
            // vertical middle.
            toast.setGravity(Gravity.TOP, 0, this.owner.activity.screenHeight / 2);
            toast.show();

        } else if (finalStartTime > ringdroidActivityAudioFileLength) {
            Toast toast = Toast.makeText(this.owner.activity, R.string.start_time_larger_s_len, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, this.owner.activity.screenHeight / 2);
            toast.show();

        } else {
            // Move the crop selectors & show the start time of the crop.
            this.owner.activity.minTime = finalStartTime / 1000;
            // startPos is derived from minTime, so the marker and the text show the same
            // time.
            this.owner.activity.startMarkerAdjusted = true;
            // minTime must be set before this line, because the pixel position is computed from
            // it.
            this.owner.activity.startPos = this.owner.activity.waveformView.secondsToPixels(this.owner.activity.minTime);
            // The text is formatted from the millisecond value, truncated to a long.
            this.owner.activity.startText.setText(TextBuilder.of("").append(this.owner.activity.formatTimeMs((long) finalStartTime)).toString());
            this.owner.activity.updateDisplay();

            // Close the dialog.
            dialog.dismiss();
        }
    }
}
