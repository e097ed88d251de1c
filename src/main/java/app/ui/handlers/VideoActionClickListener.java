/*
 * Click handler that only calls togglePlayback on the video screen it was built with; all playback
 * handling happens in that method.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoActionClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public VideoActionClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
