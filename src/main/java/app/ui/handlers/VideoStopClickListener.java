/*
 * Click handler that pauses the video if it is playing and then opens the activity's time picker,
 * so the preview is not running while a time is chosen.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoStopClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public VideoStopClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
        }
        activity.showTimePicker();
    }
}
