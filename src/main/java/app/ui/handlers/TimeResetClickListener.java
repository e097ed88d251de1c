/*
 * Splits formatTime(endTime) at its colons into the hour, minute and second fields and zeroes the
 * millisecond field.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

/**
 * Puts the end-time fields back to the full end position held in endTime.
 */
public class TimeResetClickListener implements View.OnClickListener{
    public final VideoToMp3Activity activity;

    public TimeResetClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {

        int totalDur = (int) VideoToMp3Activity.endTime;
        String startTimeText = VideoToMp3Activity.formatTime(totalDur);
        // If formatTime returns fewer than three colon-separated parts, the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] currentTime = startTimeText.split(":");

        activity.endHourEdit.setText(currentTime[0]);
        activity.endMinuteEdit.setText(currentTime[1]);
        activity.endSecondEdit.setText(currentTime[2]);
        activity.endMillisEdit.setText("000");
    }
}
