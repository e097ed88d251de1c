/*
 * Keeps the start, end and duration texts in step with the markers by polling. Each run redraws a
 * field only when its position changed since last shown and the user is not typing in it. The
 * duration is recomputed every run, and the next run is then scheduled on the activity's handler.
 */
package app.editor.core.listeners;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Refreshes the start, end and duration texts, then posts itself again after 500 ms.
 */
public class DelayedUpdateRunnable implements Runnable {
    public final RingdroidEditActivity activity;

    public DelayedUpdateRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped while the field has focus so a value being typed is not overwritten; prevStart
        // stops redrawing an unchanged marker.
        if (activity.startPos != activity.prevStart && !activity.startText.hasFocus()) {
            activity.prevStart = activity.startPos;
            activity.selectedStartSec = 0.0d;
            // The position's text is parsed back into seconds; unparsable text leaves 0.
            try {
                activity.selectedStartSec = Double.parseDouble(activity.formatSeconds(activity.startPos));
            } catch (Exception e) {
                activity.selectedStartSec = 0.0d;
            }
            // After a time-picker entry, the exact seconds in minTime replace the pixel value.
            if (activity.startMarkerAdjusted) {
                activity.selectedStartSec = activity.minTime;
            }
            // The long cast truncates: 12.3456 s becomes 12345 ms.
            activity.startText.setText(activity.formatTimeMs((long) (activity.selectedStartSec * 1000.0d)));
        }
        // Same rules as the start field, with maxTime replacing the value after a time-picker
        // entry.
        if (activity.endPos != activity.prevEnd && !activity.endText.hasFocus()) {
            activity.prevEnd = activity.endPos;
            activity.selectedEndSec = 0.0d;
            try {
                activity.selectedEndSec = Double.parseDouble(activity.formatSeconds(activity.endPos));
            } catch (Exception e) {
                activity.selectedEndSec = 0.0d;
            }
            if (activity.endMarkerAdjusted) {
                activity.selectedEndSec = activity.maxTime;
            }
            activity.endText.setText(activity.formatTimeMs((long) (activity.selectedEndSec * 1000.0d)));
        }
        // Uses the stored seconds, so start 2.5 and end 10.0 show 7500 ms even when neither field
        // was redrawn this run.
        activity.selectedDuration.setText(activity.getString(R.string.trim_duration_text) + " - "
                + activity.formatTimeMs((long) (activity.selectedEndSec * 1000.0d - activity.selectedStartSec * 1000.0d)));
        // Reposts activity.delayedUpdate, which keeps the 500 ms cycle going.
        activity.handler.postDelayed(activity.delayedUpdate, 500L);
    }
}
