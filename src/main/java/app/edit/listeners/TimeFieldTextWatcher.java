/*
 * TextWatcher that keeps the markers in step with typed times. After each edit it parses whichever
 * of the start or end fields has focus as decimal seconds, converts the value to waveform pixels
 * and refreshes the display. Text set on unfocused fields, as the periodic display update does, is
 * ignored.
 */
package app.edit.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class TimeFieldTextWatcher implements TextWatcher {
    public final RingdroidEditActivity activity;

    public TimeFieldTextWatcher(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.startText.hasFocus()) {
            try {
                // Partial input such as an empty field or a lone "." fails to parse and is
                // skipped, so the marker stays put until the text is a valid number.
                double time = Double.parseDouble(activity.startText.getText().toString());
                activity.startPos = activity.waveformView.secondsToPixels(time);
                activity.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
        if (activity.endText.hasFocus()) {
            try {
                double time = Double.parseDouble(activity.endText.getText().toString());
                activity.endPos = activity.waveformView.secondsToPixels(time);
                activity.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
    }
}
