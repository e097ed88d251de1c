/*
 * Periodic refresh for the edit screen's time fields. It rewrites the start and end fields when
 * their marker has moved and the field is not focused, then sets the selection length as end
 * seconds minus start seconds. Finally it schedules activity.delayedUpdate on the activity's
 * handler 500 ms later.
 */
package app.edit.listeners;

import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class UpdateTimeDisplayRunnable implements Runnable {
    public final RingdroidEditActivity activity;

    public UpdateTimeDisplayRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Update start time display
        if (activity.startPos != activity.savedEnd && !activity.startText.hasFocus()) {
            activity.startText.setText(activity.formatSeconds(activity.startPos));
            activity.savedEnd = activity.startPos;
            activity.selectedEndSec = 0.0d;

            try {
                // The seconds come from parsing formatSeconds(startPos); a parse failure leaves 0.
                activity.selectedEndSec = Double.parseDouble(activity.formatSeconds(activity.startPos));
            } catch (Exception e) {
                activity.selectedEndSec = 0.0d;
            }

            // After a start time is typed in the picker, dragAnchorY holds the exact seconds and
            // overrides the value derived from pixels.
            if (activity.startMarkerAdjusted) {
                activity.selectedEndSec = activity.dragAnchorY;
            }

            // This replaces the formatSeconds text set above with formatDuration of the same
            // seconds in milliseconds.
            activity.startText.setText(activity.formatDuration((long) (activity.selectedEndSec * 1000.0d)));
        }

        // Update end time display
        if (activity.endPos != activity.savedStart && !activity.endText.hasFocus()) {
            activity.endText.setText(activity.formatSeconds(activity.endPos));
            // savedStart mirrors endPos the same way savedEnd mirrors startPos.
            activity.savedStart = activity.endPos;
            activity.selectedStartSec = 0.0d;

            try {
                activity.selectedStartSec = Double.parseDouble(activity.formatSeconds(activity.endPos));
            } catch (Exception e) {
                e.printStackTrace();
                activity.selectedStartSec = 0.0d;
            }

            // When endMarkerAdjusted is set, dragAnchorX overrides the end seconds.
            if (activity.endMarkerAdjusted) {
                activity.selectedStartSec = activity.dragAnchorX;
            }

            activity.endText.setText(activity.formatDuration((long) (activity.selectedStartSec * 1000.0d)));
        }

        // Update duration
        TextView durationView = activity.selectedDurationText;
        // The cached seconds are used even when neither field was refreshed this pass; for
        // example, start 12.5 s and end 30 s pass 17500 ms to formatDuration.
        durationView.setText(activity.getString(R.string.trim_duration_text) + " - " +
                activity.formatDuration((long) (activity.selectedStartSec * 1000.0d - activity.selectedEndSec * 1000.0d)));

        // Schedule next update
        activity.handler.postDelayed(activity.delayedUpdate, 500L);
    }
}
