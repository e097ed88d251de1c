/*
 * Click handler that finishes the video-to-audio screen, leaving the static start and end times as
 * they were last set.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoCloseClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public VideoCloseClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
