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
public class EndTimeConfirmListener implements DialogInterface.OnClickListener {

    public final EndTimePickerClickListener owner;
    public final EditText hourField;
    public final EditText minuteField;
    public final EditText secondField;
    public final EditText millisecondField;

    public EndTimeConfirmListener(EndTimePickerClickListener owner, EditText hourField, EditText minuteField, EditText secondField, EditText millisecondField) {
        this.owner = owner;
        this.hourField = hourField;
        this.minuteField = minuteField;
        this.secondField = secondField;
        this.millisecondField = millisecondField;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Parse Text values to a Number.
        double finalEndTime = this.owner.activity.parseTimeToMs(
                this.hourField.getText().toString(),
                this.minuteField.getText().toString(),
                this.secondField.getText().toString(),
                this.millisecondField.getText().toString()
        );

        // Retrieve the audio file's length.
        long ringdroidActivityAudioFileLength = 0;
        // The length comes from maxPos as seconds text: "7.5" gives 7500 ms. On a parse failure it
        // stays 0, so every non-zero end is refused.
        try {
            ringdroidActivityAudioFileLength = (long) (Double
                    .parseDouble(this.owner.activity.formatSeconds(this.owner.activity.maxPos))
                    * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The crop's ending moment must be greater than
        // 0 and less than or equal to the audio file's length.
        if (finalEndTime == 0) {
            Toast toast = Toast.makeText(this.owner.activity, R.string.end_time_zero, Toast.LENGTH_LONG);
            // Offset of half the screen height places the toast mid-screen.
            toast.setGravity(Gravity.TOP, 0, this.owner.activity.screenHeight / 2);
            toast.show();
        } else if (finalEndTime > ringdroidActivityAudioFileLength) {
            Toast toast = Toast.makeText(this.owner.activity, R.string.end_time_larger_s_len, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, this.owner.activity.screenHeight / 2);
            toast.show();
        } else {
            // endPos is derived from the same seconds value stored in maxTime, keeping the
            // marker and the text in step.
            this.owner.activity.endPos = this.owner.activity.waveformView.secondsToPixels(finalEndTime / 1000);
            this.owner.activity.maxTime = finalEndTime / 1000;
            this.owner.activity.endMarkerAdjusted = true;
            this.owner.activity.endText.setText(TextBuilder.of("").append(this.owner.activity.formatTimeMs((long) finalEndTime)).toString());
            this.owner.activity.updateDisplay();
            dialog.dismiss();
        }
    }
}
