/*
 * Prepared callback for the video view that sets up the trim range. The first preparation, while
 * initialized is true, selects the whole clip from 0 to the player's duration, stores it in both
 * the activity and the static times, and clears the flag. Later preparations restore the saved
 * selection instead.
 */
package app.ui.handlers;

import android.media.MediaPlayer;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoToMp3Activity activity;

    public VideoPreparedListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (activity.initialized) {
            activity.selectedStart = 0;
            VideoToMp3Activity.startTime = 0L;
            activity.selectedEnd = mp.getDuration();
            activity.videoDuration = mp.getDuration();
            VideoToMp3Activity.endTime = activity.videoDuration;
            activity.initRange(0, activity.videoDuration);
            // Starting and pausing at once leaves the player paused, and it is then moved 300 ms
            // into the clip on first load.
            activity.videoView.start();
            activity.videoView.pause();
            activity.videoView.seekTo(300);
            activity.initialized = false;
        } else {
            // The saved selection is reapplied to the range bar, and the player waits paused at
            // selectedStart.
            activity.initRange(activity.selectedStart, activity.selectedEnd);
            activity.videoView.start();
            activity.videoView.pause();
            activity.videoView.seekTo(activity.selectedStart);
        }
    }
}
