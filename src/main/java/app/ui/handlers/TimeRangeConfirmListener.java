/*
 * Positive button of VideoToMp3Activity's time-range dialog. It parses the six hour, minute and
 * second fields, turns start and end into total seconds, and checks them against each other and
 * against videoDuration. On success it writes the static startTime and endTime in milliseconds,
 * moves both range bars and the video, updates the three labels and dismisses the dialog. A failed
 * check only shows a toast.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class TimeRangeConfirmListener implements DialogInterface.OnClickListener {
    public final VideoToMp3Activity activity;

    public TimeRangeConfirmListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Each field falls back to 0 when it is empty or not a number, so a blank hour field means
        // zero hours.
        try {
            activity.startHours = Long.parseLong(activity.startHourEdit.getText().toString());

        } catch (Exception exception) {
            exception.printStackTrace();
            activity.startHours = 0L;
        }

        try {
            activity.startMinutes = Long.parseLong(activity.startMinuteEdit.getText().toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.startMinutes = 0L;
        }

        try {
            activity.startSeconds = Long.parseLong(activity.startSecondEdit.getText().toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.startSeconds = 0L;
        }

        try {
            activity.endHours = Long.parseLong(activity.endHourEdit.getText().toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.endHours = 0L;
        }


        try {
            activity.endMinutes = Long.parseLong(activity.endMinuteEdit.getText().toString());

        } catch (Exception exception) {
            exception.printStackTrace();
            activity.endMinutes = 0L;
        }

        try {
            activity.endSeconds = Long.parseLong(activity.endSecondEdit.getText().toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.endSeconds = 0L;
        }


        // The seconds fields are overwritten with totals, so 1 h 2 min 5 s gives 5 + 3600 + 120 =
        // 3725. They hold these totals even when a check below fails.
        activity.startSeconds = activity.startSeconds + (activity.startHours * 3600) + (activity.startMinutes * 60);
        activity.endSeconds = activity.endSeconds + (activity.endHours * 3600) + (activity.endMinutes * 60);

        // Only the first failing check is reported; videoDuration is in milliseconds, so seconds
        // are multiplied by 1000 before the comparison.
        if (activity.startSeconds == activity.endSeconds) {
            Toast.makeText(activity.getApplicationContext(), R.string.start_equal_end_time, Toast.LENGTH_SHORT).show();

        } else if (activity.endSeconds <= 0) {
            Toast.makeText(activity.getApplicationContext(), R.string.end_time_zero, Toast.LENGTH_SHORT).show();

        }
        else if (activity.startSeconds > activity.endSeconds) {
            Toast.makeText(activity.getApplicationContext(), R.string.start_greater_end_time, Toast.LENGTH_SHORT).show();

        } else if ((activity.startSeconds * 1000) > activity.videoDuration) {
            Toast.makeText(activity.getApplicationContext(), R.string.start_time_larger_video_len, Toast.LENGTH_SHORT).show();

        } else if ((activity.startSeconds * 1000) >= activity.videoDuration) {
            Toast.makeText(activity.getApplicationContext(), R.string.start_time_equal_video_len, Toast.LENGTH_SHORT).show();

        } else if ((activity.endSeconds * 1000) <= activity.videoDuration) {


            // Reached when the end is no later than the video, for example an end of 60 s with a
            // 60000 ms video; a longer end falls to the final else.
            VideoToMp3Activity.startTime = (activity.startSeconds * 1000);

            // endMs takes the entered end when it is more than 950 ms before the video's end. For
            // example, duration 10500 ms and end 10 s leave a 500 ms gap, so endMs becomes the full duration.
            if (activity.videoDuration - ((activity.endSeconds * 1000)) > 950){
            VideoToMp3Activity.endTime = (activity.endSeconds * 1000);
            } else {
            VideoToMp3Activity.endTime = activity.videoDuration;
            }


            // Both bars get the entered start and end in milliseconds, not the adjusted endTime.
            activity.rangeBar.setSelectedMinValue(((int) activity.startSeconds * 1000));
            activity.rangeBar.setSelectedMaxValue((int) (activity.endSeconds * 1000));
            //fine trim
            activity.endRangeBar.setSelectedMinValue((int) (activity.startSeconds * 1000));
            activity.endRangeBar.setSelectedMaxValue((int) (activity.endSeconds* 1000));


            // The video jumps to the new start.
            activity.videoView.seekTo((int) (activity.startSeconds * 1000));

            activity.leftPointerText.setText("" + VideoToMp3Activity.formatTime(((int) activity.startSeconds * 1000)));
            activity.rightPointerText.setText("" + VideoToMp3Activity.formatTime(((int) activity.endSeconds * 1000)));
            // The middle label shows the range length, so a start of 10 s and an end of 25 s show
            // formatTime(15000).
            activity.midPointerText.setText("" + VideoToMp3Activity.formatTime(((int) ((activity.endSeconds - activity.startSeconds) * 1000))));

            dialogInterface.dismiss();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.end_time_larger_video_len, Toast.LENGTH_SHORT).show();
        }
    }
}
