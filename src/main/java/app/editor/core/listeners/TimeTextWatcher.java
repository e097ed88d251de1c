/*
 * Reacts after each edit of either time field. If the start field has focus, its text is read as
 * seconds, converted to pixels at the waveform's current zoom and stored as startPos, and the
 * display is refreshed. The end field does the same for endPos.
 */
package app.editor.core.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Only the focused time field drives its marker, so the periodic setText on an unfocused field
 * does not move positions.
 */
public class TimeTextWatcher implements TextWatcher {
    public final RingdroidEditActivity activity;

    public TimeTextWatcher(RingdroidEditActivity activity) {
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
                // Text that is not a number, such as an empty field mid-edit, throws and is
                // ignored, leaving the marker where it was.
                double time = Double.parseDouble(activity.startText.getText().toString());
                // Example: at 44100 Hz, 1152 samples per frame and zoom factor 1, the text 2.5
                // gives 95.7 pixels, rounded to 96.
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
