/*
 * Fills the end-time fields with the whole video length. It formats videoDuration with formatTime,
 * splits the text on ":" into hour, minute and second fields, and sets milliseconds to "000".
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class SplitTimeListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public SplitTimeListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String strDuration = VideoToMp3Activity.formatTime((int) VideoToMp3Activity.videoDuration);
        // formatTime must produce at least three colon-separated parts, otherwise reading split[2]
        // throws.
        String[] split = strDuration.split(":");
        activity.endHourEdit.setText(split[0]);
        activity.endMinuteEdit.setText(split[1]);
        activity.endSecondEdit.setText(split[2]);
        activity.endMillisEdit.setText("000");
    }
}
